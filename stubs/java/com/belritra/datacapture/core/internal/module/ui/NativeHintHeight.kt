// Stand-in for the barcode-capture SDK's hint heights (com.belritra.datacapture.core.internal.module.ui.NativeHintHeight); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

enum class NativeHintHeight { NORMAL, TALLER }
