/*
 * Builds the events screen for one account by combining a locally held UI state with the
 * installed-events and accounts streams. Every emission of any source reruns the combine block.
 * That block splits the account's invitations into those not yet installed and the installed
 * events they cover. User actions write only to mutableScreenState, and its other fields pass
 * through unchanged; the delete extensions in this package update the same state.
 */
package com.prirero.android.events.accounts.presentation

import accountevents.AccountEventsUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import repository.EventsRepository
import app.services.AppContainer
import app.eventdialog.DeleteEventDialogState
import com.prirero.android.domain.data.model.PrireRoEvent

public class AccountEventsViewModel(
    savedStateHandle: SavedStateHandle,
    public val eventsRepository: EventsRepository =
        AppContainer.eventsRepositoryLazy.value,
    internal val prireRoRepository: PrireRoRepository =
        AppContainer.domainManagerProvider(),
) : ViewModel() {
    public val accountId: String

    public val mutableScreenState: MutableStateFlow<AccountEventsUiState>

    public val screenState: StateFlow<AccountEventsUiState?>

    init {
        // Read from the navigation argument named account, falling back to an empty string when it
        // is absent.
        accountId = savedStateHandle.get<String>("account") ?: ""
        mutableScreenState = MutableStateFlow(AccountEventsUiState())
        // The accounts value is ignored and only triggers a rerun. eventsRepository.results is
        // read as a snapshot inside the block, so a change there alone does not recompute the
        // state.
        screenState = combine(
            mutableScreenState,
            prireRoRepository.database.dao().getEventsFlow().distinctUntilChanged(),
            prireRoRepository.getAccountsFlow(),
        ) { screenState, installedEvents, _ ->
            val eidPidFromResponse =
                installedEvents
                    .map { it.appEIDPID }
            // Example: invitations (eid 7, pid 3) and (eid 8, pid 4) with one installed event
            // keyed 7-3 with pid 3 leave only (8, 4) as an invitation. They also keep that event,
            // because pid 3 matches; the event filter compares pid only, not the full key.
            val allInvitations =
                eventsRepository.results.value
                    ?.firstOrNull { it.account == accountId }
                    ?.invitations ?: emptyList()
            // Invitations whose event is not installed yet
            val invitations =
                allInvitations.filterNot { invitation ->
                    "${invitation.eid}-${invitation.pid}" in eidPidFromResponse
                }
            // Installed events that belong to one of this account's invitations
            val filteredEvents =
                installedEvents.filter { applicationData ->
                    applicationData.pid in allInvitations.map { invitation -> invitation.pid }
                }
            screenState.copy(
                accountId = accountId,
                installedEvents = filteredEvents,
                invitations = invitations,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = AccountEventsUiState(accountId = accountId),
        )
    }

    public fun dismissConfirmDialog() {
        // Closes both the event and the account delete dialogs in a single atomic update.
        mutableScreenState.update {
            it.copy(
                deleteEventDialogState = null,
                shouldShowDeleteAccountDialog = false,
            )
        }
    }

    /**
     * Tapping an installed event asks whether to delete it from this account.
     */
    public fun onEventClick(event: PrireRoEvent) {
        mutableScreenState.update { it.copy(deleteEventDialogState = DeleteEventDialogState(event.appEIDPID, event.eventName)) }
    }
}
