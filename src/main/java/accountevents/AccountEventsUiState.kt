/*
 * Immutable snapshot of the account events screen, which changes only by copying it with new field
 * values.
 */
package accountevents

import app.eventdialog.DeleteEventDialogState
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.Invitation
import text.StringTable

/**
 * The defaults describe an empty screen with no dialog open.
 */
data class AccountEventsUiState(
    val accountId: String = StringTable.get(705),
    val viewModelEvents: List<RouteAction?> = emptyList(),
    val installedEvents: List<PrireRoEvent> = emptyList(),
    val invitations: List<Invitation> = emptyList(),
    val deleteEventDialogState: DeleteEventDialogState? = null,
    val shouldShowDeleteAccountDialog: Boolean = false
)
