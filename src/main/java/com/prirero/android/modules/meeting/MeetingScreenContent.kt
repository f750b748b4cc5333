package com.prirero.android.modules.meeting

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.compose.screens.CommentBlock
import i18n.Translator
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.i18n.TranslationProvider
import app.meeting.ui.LayoutSpec
import meetingui.MeetingViewState
import app.meeting.ui.PlaceholderSpec
import theme.AppTheme

/**
 * Composable content for [NewMeetingFragment].
 *
 * Collects the view model's state, runs and consumes the first pending event,
 * registers the back callback and shows the screen inside [AppTheme].
 */
class MeetingScreenContent(@JvmField val fragment: NewMeetingFragment) {

    /**
     * Runs on every recomposition, so only the first pending event is handled per pass. Removing
     * it changes the state, and the next recomposition picks up the following one.
     */
    @Composable
    operator fun invoke() {
        val coroutineScope = rememberCoroutineScope()
        val translator: Translator = TranslationProvider.current
        val platformService = androidx.compose.ui.platform.l_2.n.current
        val viewModel = fragment.viewModel
        val uiState: MeetingViewState by viewModel.uiState.collectAsState()
        val dateRangeState by viewModel.dateRange.collectAsState()
        // Remembered per fragment so the back callback and CommentBlock get the same lambda across
        // recompositions.
        val dismissCallback: () -> Unit =
            remember(fragment) { fragment::dismissDialogState }

        // trigger and consume side-effect
        uiState.events.firstOrNull()?.also { event ->
            when (event) {
                is LayoutSpec -> coroutineScope.launch { fragment.selectCustomLayout(event) }
                is PlaceholderSpec -> coroutineScope.launch { fragment.showPlaceholder() }
            }

            // The label is the event's key: every queued event with this label is removed, so
            // duplicates go together. Removal happens at once, before the launched work finishes.
            val label: String = event.label

            // consume the event
            viewModel.mutableUiState.update { oldState ->
                oldState.copy(
                    events = oldState.events.filterNot { it.label == label }
                )
            }
        }

        val onBackPressedDispatcher: OnBackPressedDispatcher =
            fragment.requireActivity().onBackPressedDispatcher

        onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, true) { dismissCallback() }

        AppTheme {
            CommentBlock(
                state = uiState,
                translator = translator,
                onBackPressed = dismissCallback,
                fragment = fragment,
                platformService = platformService,
                dateRangeState = dateRangeState,
            )
        }
    }
}
