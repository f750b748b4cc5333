/*
 * Shows a Compose list of offline navigation rows and navigates away whenever the shared
 * connection state turns Online. onCreateView first subscribes to the connection state flow on the
 * view lifecycle scope. It then builds a ComposeView whose content reads the view model's uiState,
 * with a click handler chosen by row type and pull-to-refresh delegated to the view model.
 * onResume records a view analytics event.
 */
package com.prirero.android.offline

import activationlist.ActionLambda
import analytics.AnalyticsConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import app.branding.NavDocArguments.defaultNavOptions
import directions.NavDocDirections
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import menu.FragmentComposerActionsViewModel
import app.network.interceptor.OfflineHomeViewModelFactory
import app.network.interceptor.Online
import app.network.interceptor.TabSelectAction
import app.services.AppContainer
import text.StringTable

class OfflineHomeFragment : CoreFragment() {

    /**
     * The factory gets this fragment as owner and its arguments as default args, so the view
     * model's SavedStateHandle is built from them.
     */
    val viewModel by viewModels<OfflineHomeViewModel>(
        factoryProducer = {
            OfflineHomeViewModelFactory(
                owner = this,
                defaultArgs = arguments
            )
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewContext = requireContext()
        val composeView = ComposeView(viewContext)
        // Leave the offline home once the connection is online again
        AppContainer.offlineManagerProvider().connectionState.onEach {
            // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
            // Every Online emission navigates away, not only the first one.
            when (it) {
                Online -> {
                    // The destination comes from an application attribute, which the shared JSON
                    // mapper converts into a NavDoc before navigating with the default options.
                    val navDoc: NavDoc = JsonMapperProvider.mapper().convertValue(
                        PrireRoApplication.instance.attributes[StringTable.decode(6013)],
                        NavDoc::class.java
                    )
                    findNavController().navigate(NavDocDirections(navDoc), defaultNavOptions())
                }

                else -> { /* Do nothing on disconnect here */
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The composition is disposed when the view's lifecycle owner is destroyed, matching the
        // flow collection above, so neither outlives the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Reading the Compose state inside setContent makes this content recompose whenever
            // the view model replaces uiState.
            val uiState = viewModel.uiState.value
            val rows = uiState.navigationElements
            val rowsState = rememberUpdatedState(rows)
            OfflineHomeScreen(
                bannerUrl = uiState.bannerUrl,
                refreshing = uiState.refreshing,
                onRefresh = viewModel::refresh
            ) {
                LazyColumn {
                    // Row types other than ItemRow and TabBarItemRow render nothing.
                    itemsIndexed(rows) { _, row ->
                        val lastIndex = rowsState.value.lastIndex
                        when (row) {
                            is ItemRow -> {
                                // The handler is remembered per row and view, so recomposition
                                // reuses the same instance until either of them changes.
                                // ActionLambda receives the ComposeView as well as the row.
                                val onClick = remember(row, composeView) { ActionLambda(3, row, composeView) }
                                FragmentComposerActionsViewModel.defaultItemRow(
                                    row = row,
                                    uiContrastMode = false,
                                    splitLayout = true,
                                    onClick = onClick
                                )
                            }

                            is TabBarItemRow -> {
                                // A tab row's handler is keyed only on the row, so it is rebuilt
                                // only when that row changes.
                                val onClick = remember(row) { TabSelectAction(row) }
                                FragmentComposerActionsViewModel.tabBarItemRow(
                                    row = row,
                                    uiContrastMode = false,
                                    splitLayout = true,
                                    onClick = onClick
                                )
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, including returns from other screens, not just on first
        // display.
        AnalyticsConfig.track(PrireRoAnalyticsEvent("view", "offline_home", "nav"))
    }
}
