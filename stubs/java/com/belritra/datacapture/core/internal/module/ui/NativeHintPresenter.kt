// Stand-in for the barcode-capture SDK's hint presenter, implemented by the app (com.belritra.datacapture.core.internal.module.ui.NativeHintPresenter); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

abstract class NativeHintPresenter {
    abstract fun showHint(hint: String, style: NativeHintStyle)

    abstract fun updateHint(style: NativeHintStyle)

    abstract fun hideHint()
}
