// Stand-in for the barcode-capture SDK's camera frame; the frame handed in is decoded with ZXing (com.belritra.datacapture.core.internal.sdk.source.NativeCameraFrameData); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.source

import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import com.belritra.datacapture.core.internal.module.common.geometry.NativeAxis
import com.belritra.datacapture.core.internal.sdk.data.NativeCameraCaptureParameters
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer

class NativeCameraFrameData private constructor() {
    private var buffer: ByteArray? = null
    private var references = 0
    var captureParameters: NativeCameraCaptureParameters? = null
        private set
    var width = 0
        private set
    var height = 0
        private set
    var rotation = 0
        private set
    var timestamp: Long? = null
        private set

    /** The barcodes that ZXing found in the last frame. */
    var barcodes: List<NativeBarcode> = emptyList()
        private set

    /** Hands back the buffer of the previous frame for reuse. */
    fun takeBuffer(): ByteArray? = buffer.also { buffer = null }

    /** Takes a YUV_420_888 frame as NV21 into [bytes] and decodes it. */
    fun updateNv21(
        width: Int, height: Int, bytes: ByteArray, y: ByteBuffer, u: ByteBuffer, v: ByteBuffer,
        uvPixelStride: Int, yRowStride: Int, uvRowStride: Int, bufferPool: Any?, rotation: Int,
        mirror: NativeAxis, parameters: NativeCameraCaptureParameters, timestamp: Long?,
    ) {
        var i = 0
        for (row in 0 until height) for (col in 0 until width) bytes[i++] = y.get(row * yRowStride + col)
        for (row in 0 until height / 2) for (col in 0 until width / 2) {
            if (i + 1 >= bytes.size) break
            bytes[i++] = v.get(row * uvRowStride + col * uvPixelStride)
            bytes[i++] = u.get(row * uvRowStride + col * uvPixelStride)
        }
        this.width = width
        this.height = height
        this.rotation = rotation
        this.timestamp = timestamp
        buffer = bytes
        captureParameters = parameters
        barcodes = try {
            val source = PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, mirror == NativeAxis.Y)
            val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
            listOf(NativeBarcode(result.text, result.rawBytes ?: ByteArray(0), result.barcodeFormat.name))
        } catch (e: NotFoundException) {
            emptyList()
        }
    }

    fun retain() { references++ }

    fun release() { references-- }

    /** This frame as the SDK hands it to capture listeners. */
    fun asFrameData(): NativeFrameData = object : NativeFrameData() {}

    companion object {
        @JvmStatic
        fun createEmpty() = NativeCameraFrameData()
    }
}
