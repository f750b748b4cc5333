// Stand-in for the barcode-capture SDK's texture of a frame (com.belritra.datacapture.core.internal.sdk.common.graphics.NativeTextureBinding); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.common.graphics

data class NativeTextureBinding(val target: Int, val textureId: Int)
