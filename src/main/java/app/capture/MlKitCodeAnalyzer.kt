/*
 * Decodes barcodes from camera frames with ML Kit and reports the first decoded raw value through
 * the callback. Frames that ML Kit cannot process go to the ZXing analyzer through
 * ScanFailureListener, and that analyzer shares the same configuration and callback.
 */
package app.capture

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

internal class MlKitCodeAnalyzer (
    val scanConfig: QRScannerTabState,
    val onCodeScanned: (code: String) -> Unit
) : ImageAnalysis.Analyzer {
    // used as a fallback when ML Kit fails to process a frame
    val zxingAnalyzer = ZxingCodeAnalyzer(scanConfig, onCodeScanned)

    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {

        // A new option set and a new client are built for each frame, and both are closed again
        // when that frame finishes.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS)
            .build()

        val scanner = BarcodeScanning.getClient(options)

        imageProxy.image?.let { mediaImage ->
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            // Process the image.
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    barcodes.firstOrNull()?.rawValue?.let {
                        onCodeScanned(it)
                    }
                }
                .addOnFailureListener(ScanFailureListener(this, imageProxy))
                .addOnCompleteListener {
                    // Runs after success or failure, so the frame and scanner are released either way.
                    imageProxy.close()
                    scanner.close()
                }
        } ?: scanner.close()

    }

}
