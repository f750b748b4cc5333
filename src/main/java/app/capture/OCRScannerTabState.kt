/*
 * Holds OCR tab state: scan availability, scanning flag, border colour, support flag and scan
 * mode.
 */
package app.capture

import graphics.PollAction
import com.prirero.android.universalcapture.ui.ScanMode

data class OCRScannerTabState(
    val canScan: Boolean,
    val scanning: Boolean,
    val borderColor: PollAction,
    val notSupported: Boolean,
    val scanMode: ScanMode
)
