package scanner

import android.Manifest
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.capture.BelritraState
import app.capture.MlKitCodeAnalyzer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.prirero.android.attendancescanner.ui.QRScannerTabState
import graphics.PollAction
import permission.CameraPermissionRequest

/**
 * The attendance scanner's camera page: the camera runs only while [scannerEnabled] (its page is
 * shown), every code read goes to [onQRCodeScanned], the frame takes the state's colour, and the
 * count of checked-in attendees (out of [expectedAttendees] when that is above 0) sits below it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QRScannerTab(
    scannerEnabled: Boolean,
    qrCodeScannerTabState: QRScannerTabState?,
    checkedInPax: Int,
    expectedAttendees: Int,
    onQRCodeScanned: (String) -> Unit
) {
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    if (qrCodeScannerTabState == null || !scannerEnabled) return
    if (!permissionState.status.isGranted) {
        CameraPermissionRequest(permissionState)
        return
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember(context) { PreviewView(context) }
    DisposableEffect(lifecycleOwner) {
        val future = ProcessCameraProvider.getInstance(context)
        val executor = ContextCompat.getMainExecutor(context)
        future.addListener({
            val scanConfig = app.capture.QRScannerTabState(
                qrCodeScannerTabState.canScan,
                qrCodeScannerTabState.isProcessing,
                PollAction(qrCodeScannerTabState.frameColor.color.value.toLong()),
                BelritraState(false, "")
            )
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            val analysis = ImageAnalysis.Builder().build().also { it.setAnalyzer(executor, MlKitCodeAnalyzer(scanConfig, onQRCodeScanned)) }
            future.get().unbindAll()
            future.get().bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, executor)
        onDispose { if (future.isDone) future.get().unbindAll() }
    }
    Box(Modifier.fillMaxSize()) {
        AndroidView({ previewView }, Modifier.fillMaxSize())
        Box(
            Modifier.align(Alignment.Center).size(240.dp)
                .border(4.dp, qrCodeScannerTabState.frameColor.color),
            contentAlignment = Alignment.Center
        ) {
            if (qrCodeScannerTabState.isProcessing) CircularProgressIndicator(color = Color.White)
        }
        Text(
            if (expectedAttendees > 0) "$checkedInPax/$expectedAttendees" else checkedInPax.toString(),
            Modifier.align(Alignment.BottomCenter).padding(32.dp).background(Color.Black.copy(alpha = 0.5f)).padding(8.dp),
            color = Color.White,
            fontSize = 20.sp
        )
    }
}
