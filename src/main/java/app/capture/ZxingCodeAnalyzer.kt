/*
 * Decodes codes from camera frames with ZXing, and MlKitCodeAnalyzer hands frames here when ML Kit
 * fails on them. Each frame is converted to a bitmap, rotated, turned into luminance data,
 * binarized and decoded, and the decoded text goes to the callback. The scan configuration decides
 * whether a frame is decoded at all, and every path closes the frame.
 */
package app.capture

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.branding.rotate
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

internal class ZxingCodeAnalyzer (
    private val scanConfig: QRScannerTabState,
    private val onCodeScanned: (code: String) -> Unit
) : ImageAnalysis.Analyzer {

    private val decoder = MultiFormatReader().apply {
        setHints(mapOf(
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.AZTEC),
            DecodeHintType.TRY_HARDER to true
        ))
    }

    override fun analyze(imageProxy: ImageProxy) {
        // When scanConfig.scanning is set, the frame is closed unused.
        if(this.scanConfig.scanning) {
            imageProxy.close()
            return
        }
        if(this.scanConfig.canScan) {
            try {
                // to convert the imageProxy to a bitmap
                var bitmap = imageProxy.toBitmap()

                // to correct the rotation of the frame so that the decoder receives a correctly oriented image
                bitmap = bitmap.rotate(imageProxy.imageInfo.rotationDegrees)

                // The array holds one packed pixel per entry, read row by row with a stride equal
                // to the width.
                val intArray = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
                val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

                decoder.setHints(null)
                val result: Result = decoder.decodeWithState(binaryBitmap)
                onCodeScanned(result.text)
            } catch (e: Exception) {
                // frames without a readable code are skipped
            }
            finally {
                imageProxy.close()
            }
        } else {
            // When canScan is false, the frame is released without decoding.
            imageProxy.close()
        }
    }
}
