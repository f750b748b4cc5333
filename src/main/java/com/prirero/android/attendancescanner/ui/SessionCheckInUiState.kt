/*
 * Gathers the session check-in screen's state: loading flag, title, visible tabs and participants,
 * plus optional per-tab and bottom-sheet states that default to null, and an event list that
 * defaults to empty.
 */
package com.prirero.android.attendancescanner.ui

import com.prirero.android.attendancescanner.db.EventParticipant

data class SessionCheckInUiState(
    val isLoading: Boolean,
    val title: String,
    val tabs: List<SessionScannerTab>,
    val participants: List<EventParticipant>,
    val dashboardTabState: DashboardTabState? = null,
    val qrScannerTabState: QRScannerTabState? = null,
    val searchTabState: SearchTabState? = null,
    val bottomSheetState: BottomSheetState? = null,
    val events: List<SessionCheckInEvent> = emptyList()
)
