package app.capture

import app.branding.BlockThemeColors
import com.prirero.android.modules.qrscanner.ScanResult

/**
 * Wraps one scan result and inherits the block theme colors.
 */
internal data class QRScanResult (
    val scanResult: ScanResult,
) : BlockThemeColors()
