/*
 * Scans camera frames for QR codes with ML Kit and reports the raw value of the first code found.
 * A new scanner client is created for each frame and closed once that frame's task completes, or
 * at once when the frame carries no media image. A result is reported only while tabState says
 * scanning is allowed and no earlier result is being processed, so the caller controls when
 * reporting pauses.
 */
package unnamed

import android.media.Image

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.attendancescanner.ui.QRScannerTabState

class QrCodeAnalyzer(
    val tabState: QRScannerTabState,
    val resultCallback: Function1<String?, Unit>
) : ImageAnalysis.Analyzer {
    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        // 256 is the QR code barcode format
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(256)
            .build()
        // The client is per frame, so no scanner outlives the frame it was made for.
        val scanner: BarcodeScanner = BarcodeScanning.getClient(options)
        val mediaImage: Image? = imageProxy.image
        if (mediaImage != null) {
            // The frame's rotation is passed on so that codes in a rotated frame can still be
            // found.
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            @Suppress("UNCHECKED_CAST")
            val task = scanner.process(inputImage) as Task<Any?>
            // imageProxy and the scanner are closed when the task completes, after success and after failure alike.
            // A failed frame is dropped without any action.
            val success = { result: Any? ->
                @Suppress("UNCHECKED_CAST")
                val barcodes = result as MutableList<Barcode>
                if (!tabState.isProcessing && tabState.canScan && barcodes.size > 0) {
                    // With several codes in one frame, only the first is reported. A code with no
                    // raw value is reported as an empty string, not null.
                    resultCallback.invoke(barcodes.first().rawValue ?: "")
                }
            }
            task.addOnSuccessListener { success(it) }
                .addOnFailureListener(OnFailureListener { })
                .addOnCompleteListener { imageProxy.close(); scanner.close() }
        } else scanner.close()
    }
}
