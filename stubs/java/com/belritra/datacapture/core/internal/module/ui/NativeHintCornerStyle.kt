// Stand-in for the barcode-capture SDK's hint corner styles (com.belritra.datacapture.core.internal.module.ui.NativeHintCornerStyle); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

enum class NativeHintCornerStyle { SQUARE, ROUNDED }
