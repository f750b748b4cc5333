package com.prirero.android.universalcapture.ui.container

import android.Manifest
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.branding.QrScannerUtils
import app.capture.CameraSetupAction
import app.capture.MlKitCodeAnalyzer
import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus
import app.capture.QRScannerTabState
import app.capture.QrScanResult
import app.capture.ui.HeaderCardViewFactory
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.repository.MetadataParamField
import com.prirero.android.universalcapture.ui.OCRScannerTab
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import com.prirero.android.universalcapture.ui.UniversalCaptureViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permission.CameraPermissionRequest
import theme.LocalTranslator
import java.util.concurrent.Executors

/**
 * The capture screen: one pager page per enabled tab, and a bottom sheet that a QR scan's result
 * opens, showing the result's header card. Submitting the manual entry form sends its values through onFormSubmitted; onScanSubmitted
 * is for values a scan hands over as they are (no tab here does yet).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CaptureScreen(
    modifier: Modifier,
    sheetHost: BottomSheetScaffoldState,
    pagerState: PagerState,
    viewModel: UniversalCaptureViewModel,
    onBackPressed: () -> Unit,
    expandSheet: () -> Unit,
    onScanSubmitted: (List<*>, InputImage?, MetadataParamField, Boolean) -> Unit,
    onFormSubmitted: (List<*>, InputImage?, MetadataParamField, Boolean) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Back first collapses the sheet and returns to the first page; only then does it leave the screen.
    BackHandler(pagerState.currentPage != 0 || sheetHost.bottomSheetState.isExpanded, onBackPressed)
    // Only a QR scan's result peeks the sheet (120 dp) and lets it be dragged.
    val showsScanResult = state.bottomSheetState is QrScanResult
    // The head of the event queue opens the sheet once; every queued event of its label goes.
    state.events.firstOrNull()?.let { event ->
        LaunchedEffect(event) {
            expandSheet()
            viewModel.mutableUiState.update { it.copy(events = it.events.filter { e -> e.label != event.label }) }
        }
    }
    BottomSheetScaffold(
        sheetContent = {
            IconButton(onClick = { viewModel.clearPendingResult(); scope.launch { sheetHost.bottomSheetState.collapse() } }) { Icon(Icons.Default.Close, contentDescription = null) }
            // A QR scan's result shows its header card.
            (state.bottomSheetState as? QrScanResult)?.let { result ->
                AndroidView({ context -> HeaderCardViewFactory(result, 1)(context) as View }, Modifier.heightIn(0.dp, 120.dp))
            }
        },
        modifier = modifier,
        scaffoldState = sheetHost,
        sheetGesturesEnabled = showsScanResult,
        sheetPeekHeight = if (showsScanResult) 120.dp else 0.dp,
    ) { padding ->
        // While loading, a spinner stands in place of the tabs.
        if (state.loading) Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        else HorizontalPager(pagerState, Modifier.padding(padding).fillMaxSize()) { page ->
            val visible = page == pagerState.currentPage
            when (state.tabs[page]) {
                // The barcode SDK's scanner when a licence key is set, the camera panel otherwise; paused while the sheet is expanded.
                UniversalCaptureTab.QrScanner -> QrScannerUtils.QrScannerContent(visible, sheetHost.bottomSheetState.isExpanded, state.qrScannerTabState, { code -> (code as String?)?.let(viewModel::onQRScanned) }) { status, details ->
                    viewModel.onBelritraLicenseExpired((status as NativeContextStatus).code, details as String)
                }
                // A picture goes through the view model's text recognition, which sends what it reads.
                UniversalCaptureTab.OCRScanner -> OCRScannerTab(state.ocrScannerTabState, { bitmap ->
                    viewModel.onDocumentsScanned(InputImage.fromBitmap(bitmap, 0))
                }, visible, visible)
                UniversalCaptureTab.ManualEntry -> ManualEntryForm(
                    state.manualEntryTabState?.params.orEmpty().filterIsInstance<MetadataParam>(),
                    state.actionTitle,
                    !state.loading,
                ) { values -> onFormSubmitted(values, null, MetadataParamField.ManualInput, false) }
            }
        }
    }
}

/** The camera with the code analyzer while the tab shows (CameraSetupAction binds it); each code read goes to onCodeScanned. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QrScannerTab(state: QRScannerTabState?, onCodeScanned: (String) -> Unit, visible: Boolean) {
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    if (state == null || !visible) return
    if (!permissionState.status.isGranted) {
        CameraPermissionRequest(permissionState)
        return
    }
    val context = LocalContext.current
    val cameraProvider = remember(context) { mutableStateOf<ProcessCameraProvider?>(null) }
    val executor = remember { Executors.newSingleThreadExecutor() }
    // Leaving the tab releases the camera.
    DisposableEffect(Unit) { onDispose { cameraProvider.value?.unbindAll(); executor.shutdown() } }
    @Suppress("UNCHECKED_CAST")
    AndroidView(::PreviewView, Modifier.fillMaxSize(), update = CameraSetupAction(context, state, true, false, cameraProvider, executor, state, onCodeScanned as (Any?) -> Unit))
}

/** One field per manual entry parameter; the button sends each parameter with its value. */
@Composable
private fun ManualEntryForm(params: List<MetadataParam>, actionTitle: String, enabled: Boolean, onSubmit: (List<Pair<MetadataParam?, String>>) -> Unit) {
    val translator = LocalTranslator.current
    val values = remember(params) { mutableStateListOf(*params.map { it.value }.toTypedArray()) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        params.forEachIndexed { index, param ->
            OutlinedTextField(values[index], { values[index] = it }, Modifier.fillMaxWidth(), label = { Text(translator.translate(param.keyName)) })
        }
        Button(onClick = { onSubmit(params.mapIndexed { index, param -> param to values[index] }) }, Modifier.fillMaxWidth().padding(top = 16.dp).height(48.dp), enabled = enabled) {
            Text(actionTitle)
        }
    }
}
