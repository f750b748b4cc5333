// Stand-in for the barcode-capture SDK's context status listener, implemented by the app (com.belritra.datacapture.core.internal.module.ui.NativeContextStatusListener); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus

abstract class NativeContextStatusListener {
    abstract fun onStatusChanged(status: NativeContextStatus)

    abstract fun onWarningsChanged(warnings: ArrayList<*>)
}
