// Stand-in for the barcode-capture SDK's noise reduction modes (com.belritra.datacapture.core.internal.module.source.NativeNoiseReduction); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

enum class NativeNoiseReduction { OFF, FAST, HIGH_QUALITY }
