package com.prirero.android.attendancescanner.ui

import androidx.compose.ui.graphics.Color

/**
 * Every field is required; replace the state with copy.
 */
data class QRScannerTabState(
    val canScan: Boolean,
    val scanning: Boolean,
    val borderColor: Color
)
