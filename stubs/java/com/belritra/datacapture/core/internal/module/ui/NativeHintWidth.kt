// Stand-in for the barcode-capture SDK's hint widths (com.belritra.datacapture.core.internal.module.ui.NativeHintWidth); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

enum class NativeHintWidth { NORMAL, WIDER, FIT_TEXT }
