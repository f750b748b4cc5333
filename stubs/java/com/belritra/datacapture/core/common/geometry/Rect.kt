// Stand-in for the barcode-capture SDK's rectangle (com.belritra.datacapture.core.common.geometry.Rect); the SDK's native engine is not available here.
package com.belritra.datacapture.core.common.geometry

data class Rect(val x: Float, val y: Float, val width: Float, val height: Float)
