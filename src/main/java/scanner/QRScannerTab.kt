package scanner

import android.Manifest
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
import androidx.compose.runtime.mutableStateOf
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
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.prirero.android.attendancescanner.ui.QRScannerTabState
import permission.CameraPermissionRequest
import unnamed.CameraBinder
import java.util.concurrent.Executors

/**
 * The attendance scanner's camera page: the camera runs only while [scannerEnabled] (its page is
 * shown), every QR code read while the state lets it scan goes to [onQRCodeScanned], the frame
 * takes the state's colour, and the count of checked-in attendees (out of [expectedAttendees] when
 * that is above 0) sits below it.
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
    // The provider arrives on the main executor; CameraBinder (the preview's update) binds the
    // camera once it is there, and again whenever the state changes.
    val cameraState = remember { mutableStateOf<Any?>(null) }
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(lifecycleOwner) {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({ cameraState.value = future.get() }, ContextCompat.getMainExecutor(context))
        onDispose { if (future.isDone) future.get().unbindAll() }
    }
    DisposableEffect(executor) { onDispose { executor.shutdown() } }
    Box(Modifier.fillMaxSize()) {
        AndroidView(
            { previewView }, Modifier.fillMaxSize(),
            CameraBinder(qrCodeScannerTabState, scannerEnabled, context, executor, qrCodeScannerTabState, { code: String? -> onQRCodeScanned(code.orEmpty()) }, cameraState)
        )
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
