// Stand-in for the barcode-capture SDK's hint presenter states; the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui.hint

enum class HintPresenterState { IDLE, EXECUTING }
