/*
 * Renders the new-meeting screen as a callable object bound to one fragment. Each composition
 * reads two state flows from the fragment's view model. It handles only the first queued event by
 * launching its dialog action, then drops that event from the mutable state. It passes the state,
 * a dismiss callback and the keyboard controller into CommentBlock. The dismiss reference and the
 * back callback are remembered per fragment, so recomposition does not rebuild or register them
 * again.
 */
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
import theme.LocalTranslator
import app.meeting.ui.LayoutSpec
import app.meeting.ui.NewMeetingUiState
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
     * Declared as invoke so the content can be called like a function, as in
     * MeetingScreenContent(fragment)().
     */
    @Composable
    operator fun invoke() {
        // Dialog coroutines launched here are cancelled when this content leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        val translator: Translator = LocalTranslator.current
        // This can be null when no keyboard controller is available, and it is passed on
        // unchanged.
        val platformService = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
        val viewModel = fragment.viewModel
        val uiState: NewMeetingUiState by viewModel.screenState.collectAsState()
        val dateRangeState by viewModel.searchQuery.collectAsState()
        // Keying on the fragment keeps one stable function reference across recompositions.
        val dismissCallback: () -> Unit =
            remember(fragment) { fragment::dismissDialogState }

        // trigger and consume side-effect
        uiState.events.firstOrNull()?.also { event ->
            when (event) {
                is LayoutSpec -> coroutineScope.launch { ShowMeetingDialogAction(fragment, event).show() }
                is PlaceholderSpec -> coroutineScope.launch { ShowNoInternetDialogAction(fragment).show() }
            }

            // Every queued event with this label is removed, not just the first. For example,
            // events [A "x", B "x", C "y"] become [C], so B is never shown. Events matching
            // neither branch above launch nothing but are still removed.
            val label: String = event.label

            // consume the event
            viewModel.mutableScreenState.update { oldState ->
                oldState.copy(
                    events = oldState.events.filterNot { it.label == label }
                )
            }
        }

        // requireActivity throws if the fragment is not attached to an activity.
        val onBackPressedDispatcher: OnBackPressedDispatcher =
            fragment.requireActivity().onBackPressedDispatcher

        // The callback is enabled and tied to the view lifecycle, so it is removed when the view
        // is destroyed. While it is active, back presses call dismissCallback instead of the
        // default handling.
        remember(fragment) { onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, true) { dismissCallback() } }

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
