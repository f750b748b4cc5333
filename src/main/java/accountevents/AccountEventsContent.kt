/*
 * Builds the account events screen in Compose as two extension lambdas on AccountEventsFragment, a
 * header and a body, which read the current AccountEventsUiState each time they compose. Taps
 * never change the UI directly. They copy new values into the view model's mutableScreenState, and
 * the body redraws from that state, showing whichever delete dialog the state asks for. Data flows
 * one way: state comes in, views come out, and clicks go back to the view model.
 */
package accountevents

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.update
import app.eventdialog.DeleteEventDialogState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalColorPalette as LocalColors
import theme.content
import com.prirero.android.events.accounts.presentation.AccountEventsFragment

// Header showing the account id and a clickable "delete" link.
internal fun AccountEventsFragment.accountHeader(
    uiState: State<AccountEventsUiState>
): @Composable ColumnScope.() -> Unit = {
    Text(
        text = uiState.value.accountId,
        color = LocalColors.current.content,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
    Text(
        text = trHelper.translate("general.delete"),
        modifier = Modifier
            .padding(top = 16.dp)
            .semantics(mergeDescendants = false) { contentDescription = trHelper.translate("general.delete") }
            .clickable { viewModel.mutableScreenState.update { it.copy(shouldShowDeleteAccountDialog = true) } },
        color = Color(LocalColors.current.red.toULong()),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        maxLines = 1
    )
}

// Body with the list of events plus the delete dialogs driven by the UI state.
internal fun AccountEventsFragment.accountEventsBody(
    uiState: State<AccountEventsUiState>
): @Composable (PaddingValues) -> Unit = {
    LazyColumn(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(16.dp, 24.dp, 16.dp, 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Passes the fragment explicitly because accountEventItems extends LazyListScope, not the
        // fragment, and needs it to reach the view model.
        accountEventItems(this@accountEventsBody, uiState)
    }
    if (uiState.value.shouldShowDeleteAccountDialog) {
        // The two dialog checks are independent, so both dialogs can appear at once if both fields
        // are set.
        DeleteAccountDialog(uiState.value.accountId)
    }
    val deleteEventDialogState = uiState.value.deleteEventDialogState
    if (deleteEventDialogState != null) {
        // Reading the state into a local val lets the null check smart-cast, which a getter such
        // as uiState.value does not allow.
        DeleteEventDialog(deleteEventDialogState.eventName, deleteEventDialogState.appEIDPIDToDelete)
    }
}

// One row per installed event, then the invitations; a tap on an event asks to delete it.
private fun LazyListScope.accountEventItems(fragment: AccountEventsFragment, uiState: State<AccountEventsUiState>) {
    // Installed events come before invitations in one list, and with no keys given, rows are
    // identified by position.
    items(uiState.value.installedEvents) { event ->
        Text(event.eventName, Modifier.clickable {
            // Stores the chosen event's id and name, so the dialog acts on exactly the row that
            // was tapped.
            fragment.viewModel.mutableScreenState.update { it.copy(deleteEventDialogState = DeleteEventDialogState(event.appEIDPID, event.eventName)) }
        })
    }
    // Invitation rows have no click handler and only display the name.
    items(uiState.value.invitations) { invitation -> Text(invitation.name) }
}
