// Stand-in for the barcode-capture SDK's width and height pair (com.belritra.datacapture.core.common.geometry.Size2); the SDK's native engine is not available here.
package com.belritra.datacapture.core.common.geometry

data class Size2(val width: Float, val height: Float)
