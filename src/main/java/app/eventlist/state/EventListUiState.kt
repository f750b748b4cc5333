/*
 * Holds everything the event list screen draws as a single immutable value. The short constructor
 * provides the starting state: loading, with the accounts button and active-event section enabled.
 */
package app.eventlist.state

import app.eventdialog.DeleteEventDialogState
import app.eventlist.model.EventRowInfo
import app.eventlist.model.EventsData
import app.eventlist.model.TPLError

data class EventListUiState(
    val isLoading: Boolean,
    val shouldShowAccountsButton: Boolean,
    val shouldShowActiveEvent: Boolean,
    val activeEvent: EventRowInfo?,
    val eventsData: EventsData?,
    val eventsFiltersList: List<Any?>,
    val viewModelEvents: List<Any?>,
    val isAdminMode: Boolean,
    val deleteDialogState: DeleteEventDialogState?,
    val tplError: TPLError?,
    val eventListLegalDocumentUrl: String?,
    val policyDialogState: PolicyDialogState?,
) {
    /**
     * Only the filters list and legal document URL are supplied. Events, the active event, dialogs
     * and errors start null or empty, and admin mode starts off.
     */
    constructor(
        eventsFiltersList: ArrayList<Any?>,
        eventListLegalDocumentUrl: String?,
    ) : this(
        true,
        true,
        true,
        null,
        null,
        eventsFiltersList,
        emptyList(),
        false,
        null,
        null,
        eventListLegalDocumentUrl,
        null,
    )
}
