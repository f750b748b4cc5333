/*
 * Scanner tab state: whether scanning is allowed, whether a scan is processing, and the frame
 * color.
 */
package com.prirero.android.attendancescanner.ui

import colors.ScannerColor

data class QRScannerTabState(
    val canScan: Boolean,
    val isProcessing: Boolean,
    val frameColor: ScannerColor
)
