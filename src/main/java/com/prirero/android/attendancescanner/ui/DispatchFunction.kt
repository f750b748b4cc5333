/*
 * Packs eight unrelated callbacks into one Function1 class. Each instance captures three values
 * and an index. invoke picks a branch by that index, casts the captured values and its single
 * argument to the types that branch needs, and hands them to a screen function or a lazy-list
 * builder. Callers must pair each index with values of matching types, because a mismatch only
 * shows up as a ClassCastException when the callback runs. The secondary constructor lets
 * list-based callers pass the palette last while the branches still read it from secondArg.
 */
package com.prirero.android.attendancescanner.ui

import android.webkit.ValueCallback
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.activation.CallbackDispatcher
import com.prirero.android.PrireRoActivity
import com.prirero.android.compose.formcomponents.PrireRoSingleSelectionItems2
import com.prirero.android.compose.formcomponents.PrireRoSingleSelectionItems3
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.homefeed.HomeFeedViewModel
import com.prirero.android.leads.details.presentation.composables.FormTabReloadReceiver
import com.prirero.android.leads.details.presentation.composables.formTabReloadEffect
import com.prirero.android.leads.lookup.results.presentation.LeadLookupResultsFragment
import com.prirero.android.offline.OfflineHomeFragment
import com.prirero.android.offline.OfflineHomeItems2
import com.prirero.android.offline.OfflineHomeItems3
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.webview.WebViewViewModel
import app.feed.HomeFeedUiState
import input.SearchActionScope
import app.network.interceptor.OfflineHomeState
import app.branding.ComposeStateFactory
import androidx.compose.runtime.MutableState as MutableStateHolder
import state.RecipientsState
import androidx.compose.runtime.State as StateHolder
import tabs.HomeFeedTabState
import app.ui.compose.ColorPalette

/**
 * Single-argument callback whose behaviour is selected by [caseIndex]; the three captured
 * values are interpreted differently for each case.
 */
class DispatchFunction(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    // Note the swapped order: the palette is stored as secondArg, the other value as thirdArg.
    constructor(firstArg: List<*>, secondArg: Any?, thirdArg: ColorPalette, caseIndex: Int) : this(firstArg, thirdArg, secondArg, caseIndex)

    /**
     * The else branch makes the when exhaustive, so every index outside 0 to 7 goes to the
     * camera-permission branch instead of failing.
     */
    override fun invoke(arg0: Any?): Any? = when (caseIndex) {
        0 -> paxListLazyItems(
            firstArg as PaxListTab,
            secondArg as ColorPalette,
            thirdArg as (String) -> Unit,
            arg0 as LazyListScope
        )
        // Focus change: the value of b() is written into the captured Boolean state on every call.
        // Only when b() is true do the tab state's onFocusGained (skipped if that state is null)
        // and the captured callback run, in that order. The branch returns Unit.
        1 -> {
            firstArg as HomeFeedTabState?
            secondArg as () -> Unit
            (thirdArg as MutableStateHolder<Boolean>).value = (arg0 as FocusStateImpl).b()
            if (arg0.b()) {
                firstArg?.onFocusGained()
                secondArg()
            }
            Unit
        }
        // Builds one lazy item per list element. Passing null as the key makes the lazy list key
        // items by position. The palette is read from secondArg, where the secondary constructor
        // stores it.
        2 -> {
            firstArg as List<*>
            thirdArg as (String) -> Unit
            secondArg as ColorPalette
            (arg0 as LazyListScope).items(
                firstArg.size,
                null,
                PrireRoSingleSelectionItems2(firstArg),
                composableLambdaInstance(
                    -1091073711,
                    true,
                    PrireRoSingleSelectionItems3(firstArg, thirdArg, secondArg)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        3 -> HomeFeedComposeFragment.feedLazyColumnContent(
            firstArg as HomeFeedUiState,
            secondArg as HomeFeedComposeFragment,
            thirdArg as StateHolder<Nothing>,
            arg0 as LazyListScope
        )
        4 -> HomeFeedComposeFragment.onKeyboardSearch(
            firstArg as HomeFeedTabState?,
            secondArg as HomeFeedViewModel,
            thirdArg as HomeFeedComposeFragment.BlocksListStateHolder,
            arg0 as SearchActionScope
        )
        5 -> formTabReloadEffect(
            firstArg as Lifecycle,
            secondArg as FormTabReloadReceiver,
            thirdArg as WebViewViewModel,
            arg0 as RecipientsState
        )
        // As in case 2, the palette sits in secondArg and the fragment in thirdArg, matching the
        // swapped constructor order.
        6 -> LeadLookupResultsFragment.resultsListContent(
            firstArg as List<*>,
            thirdArg as LeadLookupResultsFragment,
            secondArg as ColorPalette,
            arg0 as LazyListScope
        )
        // Derives the offline home items from the captured state and reads the list once, which
        // fixes the item count for this build. The item content gets both that snapshot and the
        // derived state.
        7 -> (firstArg as OfflineHomeFragment).run {
            val offlineHomeState = ComposeStateFactory.derivedStateOf(
                CallbackDispatcher(secondArg as OfflineHomeState, 23)
            )
            val observableHomeItems = offlineHomeState.value as List<*>
            (arg0 as LazyListScope).items(
                observableHomeItems.size,
                null,
                OfflineHomeItems2(observableHomeItems),
                composableLambdaInstance(
                    -1091073711,
                    true,
                    OfflineHomeItems3(
                        observableHomeItems, thirdArg as ComposeView, offlineHomeState
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        else -> PrireRoWebView.PrireRoChromeClient.onCameraPermissionResult(
            firstArg as ValueCallback<*>,
            secondArg as PrireRoWebView,
            thirdArg as PrireRoActivity,
            arg0 as Boolean?
        )
    }
}
