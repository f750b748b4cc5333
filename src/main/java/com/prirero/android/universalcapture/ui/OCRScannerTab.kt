/*
 * Shows a camera viewfinder for capturing a document image, with a torch toggle, a dashed
 * placement frame and a shutter button that passes the current preview frame to a callback.
 * OCRScannerTab checks the state, the enabled flag, the support flag and then the camera
 * permission, in that order, before doing any camera work. It fetches the CameraX provider
 * asynchronously, and an effect binds a back-camera preview to the lifecycle only once the
 * provider and preview view exist and the tab is visible. It unbinds when the effect is disposed.
 */
package com.prirero.android.universalcapture.ui

import android.Manifest
import android.graphics.Bitmap
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.concurrent.futures.await
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.capture.OCRScannerTabState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.jnj.prirero.events.R
import permission.CameraPermissionRequest
import theme.LocalColorPalette
import theme.LocalTranslator

/**
 * The outer Surface always fills the width and draws an 8dp shadow, while the caller's modifier
 * goes on the inner Row. That puts the default 16dp padding and the click area inside the shadowed
 * surface. When enabled is false, clicks are ignored but the text still shows.
 */
@Composable
fun ScanButton(modifier: Modifier = Modifier.fillMaxWidth().padding(16.dp), text: String, enabled: Boolean, content: (@Composable () -> Unit)? = null, onClick: () -> Unit) {
    // Palette entries are passed through toULong into Color's packed-value constructor, so they
    // must already be packed Compose color values.
    val palette = LocalColorPalette.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, RoundedCornerShape(8.dp), clip = false),
        color = Color(palette.background1.toULong())
    ) {
        Row(
            modifier = modifier.clickable(enabled = enabled, onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Optional leading content, such as an icon, is placed before the label.
            content?.invoke()
            Text(text, color = Color(palette.foreground1.toULong()))
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OCRScannerTab(state: OCRScannerTabState?, onDocumentScanned: (Bitmap) -> Unit, enabled: Boolean, visible: Boolean) {
    (state ?: return).apply {
        // This is remembered ahead of the enabled check, so the permission state keeps its slot in
        // composition when enabled toggles.
        val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
        if (!enabled) return

        // notSupported is read from the OCRScannerTabState receiver of apply.
        if (notSupported) {
            OcrNotSupportedMessage()
            return
        }

        if (!permissionState.status.isGranted) {
            CameraPermissionRequest(permissionState)
            return
        }

        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on context: a new context resets the provider to null, and the LaunchedEffect
        // below fetches it again.
        var cameraProvider by remember(context) { mutableStateOf<ProcessCameraProvider?>(null) }
        var previewView by remember { mutableStateOf<PreviewView?>(null) }
        var camera by remember { mutableStateOf<Camera?>(null) }

        LaunchedEffect(context) {
            // await suspends until the provider future completes, then triggers recomposition
            // through the state.
            cameraProvider = ProcessCameraProvider.getInstance(context).await()
        }

        // This re-runs when the provider arrives or visibility changes. Calling unbindAll first
        // leaves this preview as the only bound use case. When visible turns false, the old
        // effect's onDispose unbinds and the new run skips binding, so the camera stops.
        DisposableEffect(cameraProvider, visible) {
            val provider = cameraProvider
            val view = previewView
            if (visible && provider != null && view != null) {
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
                provider.unbindAll()
                // The bound Camera is kept so the torch button can reach its control and info.
                camera = provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            }
            onDispose { provider?.unbindAll() }
        }

        Box(Modifier.fillMaxSize()) {
            AndroidView(factory = {
                PreviewView(it).also { view -> previewView = view }
            },
                modifier = Modifier.fillMaxSize()
            )

            Image(
                painter = painterResource(R.drawable.ic_universal_capture_flash),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(20.dp)
                    .clickable {
                        // Requests the opposite of the current torch state: on unless it is
                        // already ON. Does nothing before a camera is bound.
                        camera?.let { it.cameraControl.enableTorch(it.cameraInfo.torchState.value != TorchState.ON) }
                    }
            )

            // Dashed frame showing where the document should be placed
            val dashShape = RoundedCornerShape(12.dp)
            // Each dash and each gap is 4dp long.
            val dashBrush = SolidColor(Color(0xFFD2843A))
            val dashLength = 4.dp
            // drawBehind comes after the 32dp/100dp padding, so the dashed outline is drawn inside
            // that inset. The later 8dp padding keeps the content off the line.
            Box(
                modifier = Modifier
                    .background(Color.Transparent, RoundedCornerShape(16.dp))
                    .padding(horizontal = 32.dp, vertical = 100.dp)
                    .drawBehind {
                        // The outline is rebuilt from the current draw size each time, so it
                        // follows layout changes.
                        val outline = dashShape.createOutline(size, layoutDirection, this)
                        drawOutline(
                            outline = outline,
                            brush = dashBrush,
                            style = Stroke(
                                width = 2.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), dashLength.toPx()), 0f)
                            )
                        )
                    }
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // An empty box that only gives the frame its size, inset by the same 32dp/100dp.
                Box(Modifier.padding(horizontal = 32.dp, vertical = 100.dp).fillMaxSize())
            }

            // PreviewView.bitmap is null until a preview frame is available, so in that case the
            // callback is skipped.
            Button(
                onClick = { previewView?.bitmap?.let(onDocumentScanned) },
                modifier = Modifier.align(Alignment.BottomCenter),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
            ) {
                Icon(painterResource(R.drawable.ic_shutter), contentDescription = "")
            }
        }
    }
}

/**
 * Centres an icon above the translated "not supported" message, using the palette's foreground
 * color.
 */
@Composable
fun OcrNotSupportedMessage() {
    val palette = LocalColorPalette.current
    val iconSelectedDescription = "selected"
    val tab = LocalTranslator.current

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Image(
                painter = painterResource(R.drawable.ic_ocr_not_supported),
                contentDescription = iconSelectedDescription
            )
            Text(
                text = tab.translate("leads.universal_capture.ocr_not_supported"),
                modifier = Modifier.padding(top = 16.dp),
                color = Color(palette.foreground1.toULong())
            )
        }
    )
}
