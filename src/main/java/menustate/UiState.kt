package menustate

import app.lambdas.UniqueIdentified
import com.prirero.android.spotmanmenu.rows.Row

/** The menu screen's state; events are appended in order and the screen handles and removes the first. */
data class UiState(
    val loading: Boolean = false,
    val shouldShowInitials: Boolean = false,
    val data: List<Row>? = null,
    val events: List<UniqueIdentified> = listOf(),
    val isOnline: Boolean = true,
    val syncing: Boolean = false,
    val refreshing: Boolean = false,
)
