package app.capture

import graphics.PollAction

/**
 * UI state for the QR tab; belritraState carries its enable flag and key.
 */
data class QRScannerTabState(
    val canScan: Boolean,
    val scanning: Boolean,
    val borderColor: PollAction,
    val belritraState: BelritraState
)
