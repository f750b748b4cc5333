package app.capture

import app.branding.BottomSheetState
import renvorio.RenvoRio

/**
 * A data class, so updates go through copy() and equality compares every field, including events.
 */
internal data class UniversalCaptureUiState(
    val loading: Boolean,
    val title: String,
    val actionTitle: String,
    val tabs: List<CaptureTabType>,
    val prospectImagesEnabled: Boolean,
    val renvoRio: RenvoRio?,
    val qrScannerTabState: QrScannerTabState?,
    val ocrScannerTabState: OCRScannerTabState?,
    val manualEntryTabState: ManualEntryTabState?,
    val bottomSheetState: BottomSheetState?,
    val events: List<UniversalCaptureEvent>
)
