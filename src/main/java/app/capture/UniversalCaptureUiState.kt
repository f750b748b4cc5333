/*
 * Immutable state of the universal capture screen: a loading flag, titles, tabs, a prospect-images
 * flag, per-tab states and optional parts that are null when absent, and a list of events.
 */
package app.capture

import app.branding.BottomSheetState
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import renvorio.RenvoRio

data class UniversalCaptureUiState(
    val loading: Boolean,
    val title: String,
    val actionTitle: String,
    val tabs: List<UniversalCaptureTab>,
    val prospectImagesEnabled: Boolean,
    val renvoRio: RenvoRio?,
    val qrScannerTabState: QRScannerTabState?,
    val ocrScannerTabState: OCRScannerTabState?,
    val manualEntryTabState: ManualEntryTabState?,
    val bottomSheetState: BottomSheetState?,
    val events: List<UniversalCaptureEvent>
)
