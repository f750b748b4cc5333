package app.capture

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnFailureListener

// Hands the frame to the ZXing analyzer when ML Kit fails to process it
internal class ScanFailureListener(
    private val scanner: MlKitCodeAnalyzer,
    private val imageProxy: ImageProxy
) : OnFailureListener {
    /**
     * Passes the same frame, so the fallback decodes the exact image ML Kit failed on.
     */
    override fun onFailure(e: Exception) {
        this.scanner.zxingAnalyzer.analyze(imageProxy)
    }
}
