// Stand-in for the barcode-capture SDK's tonemap curves (com.belritra.datacapture.core.internal.module.source.NativeTonemapCurve); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

enum class NativeTonemapCurve { NONE, LINEAR, GAMMA22, SRGB }
