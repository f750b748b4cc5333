package app.capture

import app.branding.BottomSheetState
import com.prirero.android.modules.qrscanner.ScanResult

/**
 * Wraps one scan result as the bottom sheet's content.
 */
internal data class QrScanResult (
    val scanResult: ScanResult,
) : BottomSheetState()
