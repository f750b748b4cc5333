/*
 * Builds the Compose UI of the leads list for its fragment. It collects the view model's screen
 * state and two paged lead lists, keeps local search and focus state, and lays out a search bar,
 * an add-lead button and a list body inside the app theme's Scaffold. While the content is
 * composed, a lifecycle observer holding that shared state stays registered. A back-press callback
 * bound to the fragment's view lifecycle pops the navigation stack and sets the activity to
 * portrait.
 */
package com.prirero.android.leads.list.presentation

import android.content.pm.ActivityInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.CoroutineScope
import theme.AppTheme
import theme.LocalAppColors
import theme.LocalTranslator

internal class LeadsListFragmentContent(private val fragment: LeadsListFragment) {
    @Composable
    operator fun invoke() {
        val coroutineScope = rememberCoroutineScope()
        val trHelper = LocalTranslator.current
        val screenState = fragment.viewModel.screenState.collectAsState()
        // Each paged flow is collected once here, and the same LazyPagingItems instances go to
        // both the lifecycle observer and the list body.
        val myLeadsPagingState = fragment.viewModel.myLeadsPager.collectAsLazyPagingItems()
        val otherLeadsPagingState = fragment.viewModel.otherLeadsPager.collectAsLazyPagingItems()
        val localKeyboardController = LocalSoftwareKeyboardController.current

        // remember keeps the focus requester and search state across recompositions; without it,
        // search would reset to closed and empty each time.
        val focusRequester = remember { FocusRequester() }
        val isSearchOpened = remember { mutableStateOf(false) }
        val searchInput = remember { mutableStateOf("") }

        // True only when both lists have zero items and search mode is off. For example, a search
        // with no results gives 0 and 0 but isInSearchMode is true, so the result is false. Before
        // the first page arrives, itemCount is also 0, so this can be true while loading.
        val isInEmptyState =
            myLeadsPagingState.itemCount == 0 && otherLeadsPagingState.itemCount == 0 && !screenState.value.isInSearchMode

        val lifecycleOwner = LocalLifecycleOwner.current.lifecycle

        // Keeps a lifecycle observer registered while this content is in composition.
        DisposableEffect(key1 = Unit) {
            // With Unit as the key, the effect runs once per entry into composition, and the
            // returned result removes the observer when the content leaves.
            observeLifecycleDisposable(
                lifecycleOwner,
                screenState,
                myLeadsPagingState,
                otherLeadsPagingState,
                coroutineScope,
                fragment,
                localKeyboardController,
                isSearchOpened
            )
        }

        // Remembered per fragment so the back callback below captures one stable lambda.
        val exitScreen = remember(fragment) { { exitScreenAndResetOrientation(fragment) } }
        // remember registers the callback only once per fragment. Otherwise each recomposition
        // would add another callback. Tying it to viewLifecycleOwner removes it when the
        // fragment's view is destroyed, and passing true makes it enabled from the start.
        remember(fragment) {
            fragment.requireActivity().onBackPressedDispatcher.run {
                addCallback(
                    fragment.viewLifecycleOwner,
                    true,
                    onBackPressed = { runOnBackPressed(exitScreen, this) }
                )
            }
        }

        AppTheme {
            val colors = LocalAppColors.current

            // Each slot builds its content object and invokes it at once; the body receives the
            // Scaffold's inner padding as it.
            Scaffold(
                topBar = {
                    SearchBarContent(
                        colors,
                        fragment,
                        focusRequester,
                        localKeyboardController,
                        trHelper,
                        isSearchOpened,
                        searchInput,
                        isInEmptyState,
                    )()
                },
                floatingActionButton = {
                    AddLeadButtonContent(
                        isInEmptyState,
                        fragment,
                    )()
                },
                content = {
                    LeadsListBody(
                        screenStateDelegate = screenState,
                        fragment = fragment,
                        myLeads = myLeadsPagingState,
                        otherLeads = otherLeadsPagingState,
                        localColors = colors,
                        searchTextDelegate = searchInput,
                        scope = coroutineScope,
                    )(it)
                }
            )
        }
    }

    companion object {
        /**
         * Adds the observer immediately and returns a result whose dispose removes that same
         * instance, so registrations never pile up across composition entries.
         */
        private fun observeLifecycleDisposable(
            lifecycle: Lifecycle,
            screenState: State<LeadsListUiState>,
            myLeadsPagingState: LazyPagingItems<*>,
            otherLeadsPagingState: LazyPagingItems<*>,
            coroutineScope: CoroutineScope,
            fragment: LeadsListFragment,
            localKeyboardController: SoftwareKeyboardController?,
            isSearchOpened: MutableState<Boolean>
        ): DisposableEffectResult {
            val lifecycleCallbacks = LeadsListLifecycleObserver(
                screenState,
                myLeadsPagingState,
                otherLeadsPagingState,
                coroutineScope,
                fragment,
                localKeyboardController,
                isSearchOpened,
            )
            lifecycle.addObserver(lifecycleCallbacks)
            return object : DisposableEffectResult {
                override fun dispose() {
                    lifecycle.removeObserver(lifecycleCallbacks)
                }
            }
        }

        private fun runOnBackPressed(onBackPressed: () -> Unit, dst: OnBackPressedCallback) =
            onBackPressed()

        /**
         * Pops the navigation back stack first, then forces portrait on the hosting activity; if
         * the fragment has no activity, the orientation step is skipped.
         */
        private fun exitScreenAndResetOrientation(fragment: LeadsListFragment) {
            fragment.findNavController().popBackStack()
            fragment.activity?.run {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
