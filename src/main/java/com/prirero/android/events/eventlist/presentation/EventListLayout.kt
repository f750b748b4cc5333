/*
 * Builds the event list screen from the view model's uiState and searchText flows and from local
 * state: whether the search field shows, whether it is focused, and a focus requester. Taps call
 * back into the view model through applyFilter and selectEvent, and its state updates recompose
 * the screen. Navigation and dialogs go through the hosting EventListFragment, which is found from
 * the current view.
 */
package com.prirero.android.events.eventlist.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import app.eventlist.state.EventsFilter
import app.eventlist.state.IconContent
import app.eventlist.state.SearchBarContent
import app.eventlist.state.TranslationKey
import app.services.AppContainer
import lambdas.ComposableLambdas
import theme.LocalColorPalette

/**
 * The event list screen: a top row (optional back button, the title and search
 * field, SearchBarContent, the event-list policy link with its info icon, IconContent, while
 * the search is hidden, and the search button), the time-status filters, then the event rows.
 * Showing the search field focuses it and selects the ALL filter (FilterFocusEffect); a focus
 * request from the view model shows it. Queued view-model events are handed to the hosting fragment.
 */
@Composable
fun EventListLayout(viewModel: EventListViewModel, showBackIcon: Boolean) {
    // Kept as a State object as well as read through state, because FilterFocusEffect takes the
    // State itself.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    val searchText = viewModel.searchText.collectAsState()
    // Shared by the search button, SearchBarContent, the focus effect and the fragment's event
    // handler, so any of them can show or hide the field.
    val searchVisible = remember { mutableStateOf(false) }
    val searchFocused = remember { mutableStateOf(false) }
    val view = LocalView.current
    // Looked up again only when the hosting view changes; the layout must sit inside an
    // EventListFragment's view.
    val fragment = remember(view) { view.findFragment<EventListFragment>() }
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val translations = AppContainer.userSessionServiceProvider()

    // Runs again whenever the queued event list changes and hands every TranslationKey entry to
    // the fragment; entries of other types are passed over.
    LaunchedEffect(state.viewModelEvents) {
        state.viewModelEvents.filterIsInstance<TranslationKey>().forEach {
            fragment.handleViewModelEvent(it, scope) { searchVisible.value = true }
        }
    }

    // Keyed on visibility, so it runs on first composition and after every show or hide.
    LaunchedEffect(searchVisible.value) {
        FilterFocusEffect(focusRequester, searchVisible, uiState, fragment).execute()
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (showBackIcon) {
                // Goes through the back dispatcher so the activity's registered back callbacks
                // handle it.
                IconButton(onClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = translations.translate("general.back"))
                }
            }
            // Takes the width the icons leave, so the title or search field stretches while the
            // buttons keep their size.
            Box(Modifier.weight(1f)) {
                val titleOrSearch = SearchBarContent(
                    translations, focusRequester, LocalColorPalette.current, fragment, searchVisible, searchText, searchFocused
                )
                (ComposableLambdas.create(-2046441613, titleOrSearch, currentComposer) as @Composable () -> Unit)()
            }
            val legalDocumentUrl = state.eventListLegalDocumentUrl
            // The policy button shows only while search is hidden and the link holds non-blank
            // text; a null or whitespace-only link hides it.
            if (!searchVisible.value && !legalDocumentUrl.isNullOrBlank()) {
                IconButton(onClick = { com.pspdfkit.document.image.b_2(10, fragment, legalDocumentUrl)() }) {
                    (ComposableLambdas.create(-1764249371, IconContent(translations, 0), currentComposer) as @Composable () -> Unit)()
                }
            }
            // Each toggle changes the key of the focus effect above, so it runs again.
            IconButton(onClick = { searchVisible.value = !searchVisible.value }) {
                Icon(Icons.Filled.Search, contentDescription = translations.translate("eventslist.accessibility.search_events_button"))
            }
        }
        Row(Modifier.fillMaxWidth()) {
            // One label per filter, bold when selected; a tap refilters the rows at once because
            // applyFilter gets refresh true.
            state.eventsFiltersList.filterIsInstance<EventsFilter>().forEach { filter ->
                Text(
                    translations.translate(filter.translationKey),
                    Modifier.padding(8.dp).clickable { viewModel.applyFilter(filter.filterType, true) },
                    fontWeight = if (filter.selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
        // Shown above the list while loading; the list below still composes and stays empty until
        // eventsData arrives.
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // A null eventsData gives no rows.
            items(state.eventsData?.eventsRowInfo.orEmpty()) { row ->
                Column(Modifier.fillMaxWidth().clickable { viewModel.selectEvent(row, false) }.padding(16.dp)) {
                    // Falls back to the title when the event name is empty.
                    Text(row.eventName.ifEmpty { row.title }, fontWeight = FontWeight.Bold)
                    Text(row.formatDateRange(false))
                }
            }
        }
    }
}
