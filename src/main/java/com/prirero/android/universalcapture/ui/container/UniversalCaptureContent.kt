/*
 * Renders, by kind, either the capture screen of a fragment or a palette-tinted close icon, and is
 * used as a Compose function object. For the capture screen it collects the view model's UI state
 * and expands the bottom sheet when the head queued event is a LabeledBase, removing that label's
 * events. It also mirrors the pager's target page into viewModel.selectTab and registers one back
 * callback. Back presses go through onBackPressed, which collapses an expanded sheet first,
 * otherwise steps the pager back, otherwise pops the navigation back stack, and then requests
 * portrait orientation.
 */
package com.prirero.android.universalcapture.ui.container

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.activity.addCallback
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Icon
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.capture.LabeledBase
import common.ContentContainer
import common.closeIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.compose.ColorPalette
import theme.LocalTranslator

// kind 0 renders the capture screen of a UniversalCaptureFragment, any other kind the close icon of a ColorPalette
class UniversalCaptureContent(
    val owner: Any,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The composer and changed flags are passed to renderContent, which does not read them.
     */
    @Composable
    override fun invoke(p1: Composer, p2: Int) = renderContent(p1, p2)

    @Composable
    fun renderContent(c: Composer, changed: Int) {
        when (kind) {
            // The cast throws ClassCastException if owner is not the type that matches kind.
            0 -> (owner as UniversalCaptureFragment).renderCaptureContent()
            else -> (owner as ColorPalette).renderCloseButton()
        }
    }

    @Composable
    private fun UniversalCaptureFragment.renderCaptureContent() {
        val translations = LocalTranslator.current
        val coroutineScope = rememberCoroutineScope()
        val uiState = viewModel.uiState.collectAsState()
        // Keying remember on viewModel keeps one lambda instance across recompositions, so
        // CaptureTabsContent receives a stable parameter until the view model changes.
        val showAdditionalInfo: (menuIndex: Int) -> Unit = remember(viewModel) { { viewModel.showAdditionalInfo(it) } }
        val showQAInfo: (Boolean) -> Unit = remember(viewModel) { { viewModel.showQAInfo(it) } }
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
        )
        // Only the head of the queue is handled per composition; the filter updates uiState, which
        // recomposes and exposes the next event, e.g. events [A:x, B:x, C:y] become [C:y] and C is
        // handled next.
        uiState.value.events.firstOrNull()?.let { event ->
            when (event) {
                is LabeledBase -> {
                    // expand is a suspending animation, so it runs in the remembered scope instead
                    // of inside composition.
                    coroutineScope.launch {
                        scaffoldState.bottomSheetState.expand()
                    }
                    // Drop every queued event carrying the same label
                    val label = event.label
                    viewModel.mutableUiState.update { state ->
                        state.copy(events = state.events.filter { it.label != label })
                    }
                }
            }
        }

        val tabs = uiState.value.tabs
        val pagerState = rememberPagerState(
            pageCount = { tabs.size }
        )
        // Keyed on pagerState, so the collector starts once; previousPage is seeded with the
        // current target so the first emission does not call selectTab, while a swipe from 0 to 1
        // calls selectTab(1) once.
        LaunchedEffect(pagerState) {
            var previousPage: Int = pagerState.targetPage
            snapshotFlow { pagerState.targetPage }.collect { page ->
                if (previousPage != page) {
                    previousPage = page
                    viewModel.selectTab(page)
                }
            }
        }

        val onBack = { onBackPressed(scaffoldState, coroutineScope, pagerState) }

        // remember(this) registers the callback once per fragment instance rather than on every
        // recomposition; tying it to viewLifecycleOwner removes it when the view lifecycle ends.
        remember(this) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                onBack()
            }
        }

        // The derived state is created once and recomputes only when the state read inside
        // tabState() changes.
        val tabState = remember {
            derivedStateOf { uiState.tabState() }
        }

        ContentContainer {
            CaptureTabsContent(
                bottomSheetState = scaffoldState,
                uiState = uiState.value,
                tabState = tabState,
                fragment = this,
                tabs = tabs,
                showAdditionalInfo = showAdditionalInfo,
                showQAInfo = showQAInfo,
                coroutineScope = coroutineScope,
                pagerState = pagerState,
                translations = translations,
            )
        }
    }

    companion object {
        /**
         * Precedence is sheet, then pager, then navigation: with the sheet collapsed on page 0, a
         * press pops the back stack.
         */
        fun UniversalCaptureFragment.onBackPressed(
            scaffoldState: BottomSheetScaffoldState,
            coroutineScope: CoroutineScope,
            pagerState: PagerState,
        ) {

            if (scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded) {
                coroutineScope.launch {
                    scaffoldState.bottomSheetState.collapse()
                }
            } else if (pagerState.currentPage > 0) {
                coroutineScope.launch {
                    pagerState.scrollToPreviousModifier()
                }
            } else {
                findNavController().popBackStack()
            }
            // This runs after whichever branch ran; the safe call skips it when no activity is
            // attached.
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @Composable
    private fun ColorPalette.renderCloseButton() {
        // The icon is fixed at 24dp and tinted with the palette's background1.
        Icon(
            modifier = Modifier.size(24.dp),
            tint = background1,
            contentDescription = "close",
            imageVector = closeIcon(),
        )
    }
}
