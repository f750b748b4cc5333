/*
 * Builds the event list rows from the events stored on the device and the invitations loaded for
 * the stored accounts, and keeps them in allRows. Each change of search text or selected filter
 * recomputes the shown rows from allRows through filtered, without fetching again. User choices
 * become one-shot entries appended to uiState's viewModelEvents for the fragment to handle.
 * Loading runs once at creation and again after a delete.
 */
package com.prirero.android.events.eventlist.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.eventlist.model.EventRowInfo
import app.eventlist.model.EventsData
import app.eventlist.state.ActivationCodeEvent
import app.eventlist.state.EventInfoEvent
import app.eventlist.state.EventListUiState
import app.eventlist.state.EventSelectedEvent
import app.eventlist.state.EventsFilter
import app.eventlist.state.LegalRequirementsCallback
import app.branding.ViewUtils
import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.events.accounts.presentation.AccountsFragment
import repository.EventsRepository
import com.prirero.android.events.eventlist.data.EventTimeStatus
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The event list's state: the stored events and the accounts' invitations, filtered by time
 * status, and the one-shot events the fragment turns into navigation.
 */
class EventListViewModel(private val handle: SavedStateHandle) : ViewModel() {
    val repository = AppContainer.domainManagerProvider()
    private val eventsRepository: EventsRepository = AppContainer.eventsRepositoryLazy.value
    /**
     * Every loaded row before search and filter; filtered reads it, so it must be set before the
     * state that shows it is updated.
     */
    private var allRows: List<EventRowInfo> = emptyList()
    /** The search field's text; only the rows whose name holds it are listed. */
    val searchText = MutableStateFlow("")

    /**
     * Starts with one filter per FilterType, keyed "eventslist.filter." plus the lower-case name
     * (ALL gives "eventslist.filter.all"), with only ALL selected.
     */
    val uiState = MutableStateFlow(
        EventListUiState(
            ArrayList(FilterType.values().map { EventsFilter(it, "eventslist.filter.${it.name.lowercase()}", it == FilterType.ALL) }),
            AppContainer.legalRequirementsManagerProvider().storedEventListLegalDocumentLink
        )
    )

    init {
        viewModelScope.launch { loadEvents() }
    }

    private suspend fun loadEvents() {
        // Null when no event is active, which also leaves shouldShowActiveEvent false.
        val activeAppEidPid = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else null
        val installed = repository.getAllEvents().map { it.toRow() }
        // Only the first emission of the accounts flow is used; failed results and data of any
        // other type are dropped.
        val invitations = eventsRepository.loadInvitations(repository.getAccountsFlow().first())
            .filterIsInstance<NetworkResult.Success<*>>()
            .mapNotNull { it.data as? com.prirero.android.models.InvitationResponse }
        // Installed rows come first, and an invitation is left out when an installed row has the
        // same eid and pid, so an event shows once. Invitation start and end are multiplied by
        // 1000 because DateTime takes milliseconds: 60 gives 60000.
        allRows = installed + invitations.flatMap { response ->
            response.invitations.orEmpty()
                .filter { invitation -> installed.none { it.eid == invitation.eid && it.pid == invitation.pid } }
                .map { invitation ->
                    EventRowInfo(
                        id = "${invitation.eid}:${invitation.pid}",
                        type = EventRowInfo.Type.INVITATION,
                        eid = invitation.eid.orEmpty(),
                        pid = invitation.pid.orEmpty(),
                        title = invitation.name.orEmpty(),
                        eventStart = invitation.startDate?.let { DateTime(it * 1000) },
                        eventEnd = invitation.endDate?.let { DateTime(it * 1000) },
                        eventTimeZone = invitation.timezone?.let { DateTimeZone.forID(it) },
                        categoryId = invitation.categoryId,
                        stage = EventRowInfo.StageStatus.stageStatus(invitation.stage),
                        actCode = invitation.actcode.orEmpty(),
                        eventName = invitation.name.orEmpty(),
                    )
                }
        }
        // Ends the loading state and picks the active row by its appEIDPID; the categories come
        // from all loaded invitations.
        uiState.update { state ->
            state.copy(
                isLoading = false,
                activeEvent = allRows.firstOrNull { it.appEIDPID == activeAppEidPid },
                shouldShowActiveEvent = activeAppEidPid != null,
                eventsData = EventsData(filtered(state), invitations.flatMap { it.categories.orEmpty() }),
            )
        }
    }

    /**
     * Stored events become EVENT rows keyed by appEIDPID; an empty time zone name or category id
     * becomes null.
     */
    private fun PrireRoEvent.toRow() = EventRowInfo(
        id = appEIDPID,
        type = EventRowInfo.Type.EVENT,
        eid = eid,
        pid = pid,
        title = eventName,
        eventStart = startDateTime,
        eventEnd = endDateTime,
        eventTimeZone = if (timeZoneName.isEmpty()) null else DateTimeZone.forID(timeZoneName),
        categoryId = categoryId.ifEmpty { null },
        stage = EventRowInfo.StageStatus.stageStatus(stage),
        imageUrl = imgUrl,
        actCode = actCode,
        eventName = eventName,
    )

    private fun filtered(state: EventListUiState): List<EventRowInfo> {
        // Takes the first selected filter; none selected counts as ALL.
        val type = state.eventsFiltersList.filterIsInstance<EventsFilter>().firstOrNull { it.selected }?.filterType
        // Matches the search text in the name or the title, ignoring case; an empty search text
        // matches every row.
        val rows = allRows.filter { it.eventName.contains(searchText.value, ignoreCase = true) || it.title.contains(searchText.value, ignoreCase = true) }
        if (type == null || type == FilterType.ALL) return rows
        // Any other filter type keeps the rows whose time status has the same name as the filter
        // type.
        return rows.filter { it.getTimeStatus() == EventTimeStatus.valueOf(type.name) }
    }

    /**
     * Marks the filter of the given type as the selected one; with refresh the rows are filtered
     * again at once.
     */
    fun applyFilter(filterType: FilterType, refresh: Boolean) {
        // Only filters of the given type stay selected; without refresh, the shown rows stay as
        // they were until the next recompute.
        uiState.update { state ->
            val filters = state.eventsFiltersList.map { (it as EventsFilter).copy(selected = it.filterType == filterType) }
            val next = state.copy(eventsFiltersList = filters)
            // Filters against next, so the new selection applies; the categories are kept.
            if (refresh) next.copy(eventsData = EventsData(filtered(next), state.eventsData?.categories.orEmpty())) else next
        }
    }

    /**
     * An invitation is activated with its code; the active event goes back to it unless
     * switching is forced; any other event is switched to.
     */
    fun selectEvent(event: EventRowInfo, force: Boolean) {
        // Order matters: an invitation opens activation even when it matches the active event, and
        // force skips the active-event check.
        val key = when {
            event.type == EventRowInfo.Type.INVITATION -> ActivationCodeEvent(event.actCode)
            !force && event.appEIDPID == uiState.value.activeEvent?.appEIDPID -> EventInfoEvent(event)
            else -> EventSelectedEvent(event)
        }
        // Appended, not replaced, so events queued earlier stay in the list.
        uiState.update { it.copy(viewModelEvents = it.viewModelEvents + key) }
    }

    fun onEventClicked(event: EventRowInfo) = selectEvent(event, false)

    /**
     * Loads the legal requirements of the code's event: without any the code is installed at
     * once, else they wait in the policy dialog state (LegalRequirementsCallback).
     */
    fun activateCode(code: String) {
        // The code's prefix serves as the short code; the callback keeps this view model and the
        // full code.
        AppContainer.legalRequirementsManagerProvider().getLegalRequirementsForBrandAndShortCode(
            shortCode = ViewUtils.getCodePrefix(code),
            callback = LegalRequirementsCallback(this, code),
            callerClassName = javaClass.simpleName,
        )
    }

    /** Shows only the rows whose name holds the text (any case). */
    fun onSearchTextChanged(text: String) {
        // Set before the update, because filtered reads searchText.value.
        searchText.value = text
        uiState.update { it.copy(eventsData = EventsData(filtered(it), it.eventsData?.categories.orEmpty())) }
    }

    fun openAccount(fragment: EventListFragment) {
        fragment.findNavController().navigate(AccountsFragment.navDirection())
    }

    /** Deletes the stored event, closes the delete dialog and reloads the list. */
    fun deleteEvent(appEIDPID: String) {
        viewModelScope.launch {
            // Deletes first, then closes the dialog, then reloads, so the reload no longer finds
            // the deleted event.
            repository.deleteEventWithEidPid(appEIDPID)
            uiState.update { it.copy(deleteDialogState = null) }
            loadEvents()
        }
    }
}
