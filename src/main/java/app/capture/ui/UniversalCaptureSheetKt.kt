/*
 * Picks the composable for the active capture tab and draws the bottom sheet that shows a QR scan
 * result. captureContent routes each tab to the QR scanner, the OCR camera preview or manual
 * entry, passing the enabled and visible flags and the callbacks straight through. captureSheetFor
 * sends a BlockThemeColors value to captureSheet only when it is a QrScanResult. captureSheet
 * draws a handle row with a close button above a platform view that the result builds, picked by
 * the sheet's current value.
 */
package app.capture.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import app.branding.BlockThemeColors
import app.branding.ManualEntryContent
import app.branding.ScannerContent
import app.capture.OcrScanResult
import app.capture.QrScanResult
import app.capture.UniversalCaptureUiState
import theme.LocalColorPalette
import com.prirero.android.universalcapture.ui.CameraPreview
import com.prirero.android.universalcapture.ui.UniversalCaptureTab

@Composable
public fun captureContent(
    tab: UniversalCaptureTab,
    state: UniversalCaptureUiState,
    enabled: Boolean,
    visible: Boolean,
    onScanResult: (QrScanResult?) -> Unit,
    onFrame: (OcrScanResult?) -> Unit,
    onAction: (
        actionKey: String?,
        eventName: String?,
        dismissCapturedTab: Boolean,
        additionalFields: Map<String, String>,
    ) -> Unit,
    onActionClick: (actionKey: String?, eventName: String?) -> Unit,
) {
    when (tab) {
        UniversalCaptureTab.Qr -> {
            // The QR branch wraps onActionClick in a lambda that forwards both arguments
            // unchanged, so the scanner's action callback reaches the caller as is.
            ScannerContent(
                enabled,
                visible,
                state.qrScannerTabState,
                onScanResult,
                { actionKey: String?, eventName: String? -> onActionClick(actionKey, eventName) },
            )
        }
        UniversalCaptureTab.Ocr -> {
            // Unlike the QR branch, the argument order here is tab state, frame callback, then the
            // enabled and visible flags; onFrame may receive null.
            CameraPreview(
                state.ocrScannerTabState,
                onFrame,
                enabled,
                visible,
            )
        }
        UniversalCaptureTab.ManualEntry -> {
            // The third argument is true only while bottomSheetState holds a QrScanResult; any
            // other value, null included, yields false.
            ManualEntryContent(
                state.manualEntryTabState,
                state.actionTitle,
                state.bottomSheetState is QrScanResult,
                onAction,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun captureSheet(
    result: QrScanResult,
    sheetState: BottomSheetState,
    fragmentManager: FragmentManager,
    dismissBottomSheet: () -> Unit,
) {
    val colors = LocalColorPalette.current
    // The palette is read from the composition local and supplies both the sheet background and
    // the handle and close icon tint.
    Column(modifier = Modifier.fillMaxWidth().background(colors.background)) {
        // The Box stacks the centred handle row and the close button, and the button lands at the
        // Box's default top-start position over the row.
        Box(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Drag handle
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                        .width(64.dp)
                        .background(colors.handle, RoundedCornerShape(3.5.dp)),
                )
            }
            // The button only calls dismissBottomSheet and has no content description.
            IconButton(onClick = { dismissBottomSheet() }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = colors.handle,
                )
            }
        }
        // A collapsed sheet shows a short preview; an expanded one takes most of the height
        if (sheetState.currentValue == BottomSheetValue.Collapsed) {
            // Each branch is a separate AndroidView, so moving between Collapsed and any other
            // value builds a fresh view from result. The factory runs once per instance, so a new
            // result under the same branch does not rebuild the view. The collapsed view may grow
            // to 120 dp at most.
            AndroidView(
                factory = { context -> result.createCollapsedView(context) },
                modifier = Modifier.heightIn(0.dp, 120.dp),
            )
        } else {
            // The expanded view gets the fragment manager and fills the full width and 0.75 of the
            // available height.
            AndroidView(
                factory = { context -> result.createExpandedView(context, fragmentManager) },
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.75f),
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun BlockThemeColors.captureSheetFor(
    sheetState: BottomSheetState,
    fragmentManager: FragmentManager,
    dismissBottomSheet: () -> Unit,
) {
    // Only a QrScanResult receiver draws anything; every other BlockThemeColors value composes
    // nothing.
    when (this) {
        is QrScanResult -> {
            captureSheet(
                result = this,
                sheetState = sheetState,
                fragmentManager = fragmentManager,
                dismissBottomSheet = dismissBottomSheet,
            )
        }
    }
}
