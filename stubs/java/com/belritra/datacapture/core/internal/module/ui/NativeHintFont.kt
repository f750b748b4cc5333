// Stand-in for the barcode-capture SDK's hint fonts (com.belritra.datacapture.core.internal.module.ui.NativeHintFont); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

enum class NativeHintFont { REGULAR, BOLD }
