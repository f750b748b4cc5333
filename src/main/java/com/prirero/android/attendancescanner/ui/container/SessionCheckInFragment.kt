package com.prirero.android.attendancescanner.ui.container

import androidx.compose.foundation.pager.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.attendancescanner.ui.DashboardTab
import com.prirero.android.attendancescanner.ui.SearchTab
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import scanner.QRScannerTab

/**
 * Opaque ARGB value; the leading FF is the alpha byte.
 */
val notCheckedInColor = Color(0xFFFF9500)

@Composable
fun ComposableForTab(
    tab: SessionScannerTab,
    state: SessionCheckInUiState,
    pagerState: d_2,
    onPaxClicked: (String) -> Unit,
    onQRCodeScanned: (String) -> Unit,
    onSearchTextChanged: (String) -> Unit
) {
    when (tab) {
        SessionScannerTab.Dashboard -> {
            DashboardTab(
                dashboardTabState = state.dashboardTabState,
                onPaxClicked = onPaxClicked
            )
        }

        SessionScannerTab.QrScanner -> {
            val dashboardTabState = state.dashboardTabState
            // With no dashboard state, 0 is shown as checked in. The scanner is enabled only while
            // pagerState.k() returns 1.
            QRScannerTab(
                scannerEnabled = pagerState.k() == 1,
                qrCodeScannerTabState = state.qrScannerTabState,
                checkedInPax = dashboardTabState?.checkedIn ?: 0,
                expectedAttendees = dashboardTabState?.roomCapacity?.takeIf {
                    it > 0
                } ?: dashboardTabState?.expectedAttendees?.takeIf {
                    it > 0
                } ?: 0,
                onQRCodeScanned = onQRCodeScanned
            )
        }

        SessionScannerTab.Search -> {
            SearchTab(
                searchTabState = state.searchTabState,
                onSearchTextChanged = onSearchTextChanged,
                onPaxClicked = onPaxClicked
            )
        }
    }
}
