/*
 * Handles focus and filter setup for the event list's filter control when it is visible. It reads
 * the latest EventListUiState and sends the matching filter type to the fragment's view model.
 */
package com.prirero.android.events.eventlist.presentation

import androidx.compose.ui.focus.FocusRequester
import app.eventlist.state.EventsFilter
import app.eventlist.state.EventListUiState
import androidx.compose.runtime.MutableState as MutableStateHolder
import androidx.compose.runtime.State as StateHolder

// When visible, requests focus and applies the "ALL" filter if it is present.
class FilterFocusEffect(
    private val focusRequester: FocusRequester,
    private val visibleState: MutableStateHolder<Boolean>,
    private val stateHolder: StateHolder<EventListUiState>,
    private val fragment: EventListFragment
) {

    fun execute() {
        if (visibleState.value) {
            focusRequester.requestFocus()
            val filterToApply = stateHolder.value.eventsFiltersList.filterIsInstance<EventsFilter>().firstOrNull {
                it.filterType == FilterType.ALL
            } ?: return
            val type = filterToApply.filterType
            fragment.viewModel.applyFilter(type, false)
        }
    }
}
