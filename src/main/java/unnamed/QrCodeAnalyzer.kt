package unnamed

import android.media.Image

import androidx.camera.core.w0_2
import androidx.camera.core.z_2

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.attendancescanner.ui.QRScannerTabState

import kotlin.jvm.functions.Function1

class QrCodeAnalyzer(
    val tabState: QRScannerTabState,
    val resultCallback: Function1<String?, Unit>
) : z_2 {
    override fun c(imageProxy: w0_2) {
        // 256 is the QR code barcode format
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(256)
            .build()
        val scanner: BarcodeScanner = BarcodeScanning.getClient(options)
        // Only a frame backed by a media image is scanned. Its rotation is passed along so the
        // detector reads the image upright.
        val mediaImage: Image? = imageProxy.i0()
        if (mediaImage != null) {
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.e0().getRotationDegrees())
            @Suppress("UNCHECKED_CAST")
            val task = scanner.process(inputImage) as Task<Any?>
            // ActionDispatcher kind 0 closes imageProxy when the task completes. This happens
            // after success and after failure alike.
            val success = ScanResultDispatcher(this, 0)
            task.addOnSuccessListener(SuccessListener(0, success))
                .addOnFailureListener(FailureListener(0))
                .addOnCompleteListener(ActionDispatcher(imageProxy, 0))
        }
    }
}
