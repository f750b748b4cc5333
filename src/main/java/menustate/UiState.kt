package menustate

import com.prirero.android.spotmanmenu.rows.Row

/** The menu screen's state; events are appended in order and the last one is shown. */
data class UiState(
    val loading: Boolean = false,
    val shouldShowInitials: Boolean = false,
    val data: List<Row>? = null,
    val events: List<Any> = listOf(),
    val isOnline: Boolean = true,
    val syncing: Boolean = false,
    val refreshing: Boolean = false,
)
