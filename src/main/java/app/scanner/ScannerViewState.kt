/*
 * Immutable snapshot of what the scanner screen shows: scan and connectivity flags, title, QR code
 * and avatar, pager screens, bottom sheet visibility and border colour.
 */
package app.scanner

import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState(
    val scanning: Boolean,
    val canScan: Boolean,
    val title: String?,
    val qrCode: String?,
    val qrAvatarUrl: String?,
    val screens: List<ScannerScreen>,
    val bottomSheetVisibility: BottomSheetVisibility,
    val borderColor: BorderColor,
    val isOnline: Boolean

)
