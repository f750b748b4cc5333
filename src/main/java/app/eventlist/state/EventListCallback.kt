/*
 * Forwards a value from the event list screen to its fragment's view model, with the fixed index
 * choosing the action. Index 0 passes search text, 1 queues an EventSelectedEvent in the UI state,
 * 2 reports a click, and any other index activates a code. Each branch casts the value to the type
 * it needs.
 */
package app.eventlist.state

import app.eventlist.model.EventRowInfo
import com.prirero.android.events.eventlist.presentation.EventListFragment
import kotlinx.coroutines.flow.update

/**
 * Callback from the event list screen; [index] selects which action is run.
 */
class EventListCallback(val eventListFragment: EventListFragment, val index: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> eventListFragment.viewModel.onSearchTextChanged(value as String)
            1 -> {
                val event = value as EventRowInfo
                val model = eventListFragment.viewModel
                // update may rerun this lambda under contention, so it builds a fresh list from
                // the current state each time.
                model.uiState.update { state ->
                    val events = state.viewModelEvents.toMutableList()
                    events.add(EventSelectedEvent(event))
                    state.copy(viewModelEvents = events)
                }
            }
            2 -> eventListFragment.viewModel.onEventClicked(value as EventRowInfo)
            else -> eventListFragment.viewModel.activateCode(value as String)
        }
    }
}
