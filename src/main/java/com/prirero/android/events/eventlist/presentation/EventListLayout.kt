package com.prirero.android.events.eventlist.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import app.eventlist.state.EventsFilter
import app.eventlist.state.TranslationKey
import app.services.AppContainer

/**
 * The event list screen: optional back button, the time-status filters, then the event rows.
 * Queued view-model events are handed to the hosting fragment.
 */
@Composable
fun EventListLayout(viewModel: EventListViewModel, showBackIcon: Boolean) {
    val state by viewModel.uiState.collectAsState()
    val view = LocalView.current
    val fragment = remember(view) { view.findFragment<EventListFragment>() }
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val translations = AppContainer.userSessionServiceProvider()

    LaunchedEffect(state.viewModelEvents) {
        state.viewModelEvents.filterIsInstance<TranslationKey>().forEach {
            fragment.handleViewModelEvent(it, scope) { focusRequester.requestFocus() }
        }
    }

    Column(Modifier.fillMaxSize()) {
        if (showBackIcon) {
            IconButton(onClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = translations.translate("general.back"))
            }
        }
        Row(Modifier.fillMaxWidth().focusRequester(focusRequester)) {
            state.eventsFiltersList.filterIsInstance<EventsFilter>().forEach { filter ->
                Text(
                    translations.translate(filter.translationKey),
                    Modifier.padding(8.dp).clickable { viewModel.applyFilter(filter.filterType, true) },
                    fontWeight = if (filter.selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(state.eventsData?.eventsRowInfo.orEmpty()) { row ->
                Column(Modifier.fillMaxWidth().clickable { viewModel.selectEvent(row, false) }.padding(16.dp)) {
                    Text(row.eventName.ifEmpty { row.title }, fontWeight = FontWeight.Bold)
                    Text(row.formatDateRange(false))
                }
            }
        }
    }
}
