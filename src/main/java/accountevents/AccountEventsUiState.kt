package accountevents

import app.eventdialog.DeleteEventDialogState
import text.StringTable

/**
 * The defaults describe the screen before loading, and copies with equal fields compare equal.
 */
data class AccountEventsUiState(
    val accountId: String = StringTable.get(705),
    val viewModelEvents: List<Event?> = emptyList(),
    val installedEvents: List<Event?> = emptyList(),
    val invitations: List<EventsEvent> = emptyList(),
    val deleteEventDialogState: DeleteEventDialogState? = null,
    val shouldShowDeleteAccountDialog: Boolean = false
)
