/*
 * Enumerates the three session scanner tabs (dashboard, QR scanner and search), each pairing a
 * title string with a drawable icon resource.
 */
package com.prirero.android.attendancescanner.ui

import androidx.annotation.DrawableRes
import com.jnj.prirero.events.R

enum class SessionScannerTab(
    val title: String,
    @DrawableRes val resourceId: Int
) {
    /**
     * Ordinals follow declaration order, so Dashboard is 0, QrScanner 1 and Search 2.
     */
    Dashboard(
        title = "attendance_nav.dashboard",
        resourceId = R.drawable.session_attendance_dashboard
    ),
    QrScanner(
        title = "attendance_nav.scanner",
        resourceId = R.drawable.session_attendance_qr_scan
    ),
    Search(
        title = "attendance_nav.search",
        resourceId = R.drawable.session_attendance_tab_search
    )
}
