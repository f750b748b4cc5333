/*
 * Draws the menu body from the view model's UI state flow. On each composition it handles at most
 * one pending event, either a reload or a snackbar. It then removes that event from the shared
 * mutable state by its uniqueId, and that update causes a recomposition that handles the next
 * event. A pull-refresh Box then stacks the loading spinner, the list, the syncing overlay and the
 * refresh indicator. Later children draw above earlier ones. Changes in the syncing flag also
 * scroll the list back to the top.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.ContrastModeColor
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.compose.ColorPalette
import app.lambdas.DefaultUniqueId
import app.lambdas.SnackbarEvent
import theme.textPrimary
import theme.accent

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderBody(fragment: SpotManMenuComposeFragment, scaffoldState: ScaffoldState, colors: ColorPalette) {
            // Each emission of the flow recomposes this function, and every branch below reads
            // this one snapshot.
            val uiState by fragment.viewModel.uiStateFlow.collectAsState()
            // The list state is remembered across recompositions, so the scroll position survives
            // them. The list and both scroll-to-top calls below share it.
            val gridState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()

            // Handle the first pending event
            uiState.events.firstOrNull()?.let { event ->
                when (event) {
                    // This branch matches by equality against the singleton object, not by type,
                    // and reloads with the current nav doc.
                    DefaultUniqueId.INSTANCE -> {
                        fragment.reloadWithCurrentNavDoc()
                    }
                    is SnackbarEvent -> {
                        // The snackbar call runs in the remembered coroutine scope instead of
                        // directly during the composition pass.
                        coroutineScope.launch {
                            fragment.showSnackbar(scaffoldState, event)
                        }
                    }
                }

                // Mark the event we just handled as consumed
                fragment.viewModel.mutableUiState.update {
                    // Filtering by uniqueId drops every event that carries that id, duplicates
                    // included. For example, [A, B] becomes [B], and the next recomposition
                    // handles B.
                    it.copy(events = it.events.filter { it.uniqueId != event.uniqueId })
                }
            }

            // Pulling calls fragment::onReload, and the indicator keeps spinning for as long as
            // uiState.refreshing stays true.
            val state = rememberPullRefreshState(refreshing = uiState.refreshing, onRefresh = fragment::onReload)
            val modifier = Modifier.pullRefresh(state)
            Box(modifier) {

                // The spinner is drawn first, so the list and the overlay render on top of it when
                // they are present.
                if (uiState.loading) {
                    fragment.CenteredProgressIndicator()
                }

                // When data is null, no list is drawn.
                uiState.data?.let { navDocWrapper ->
                    fragment.SpotManList(
                        navDocWrapper,
                        gridState,
                        uiState.isOnline,
                        uiState.shouldShowInitials
                    )
                }

                // The animated scroll is launched again on each recomposition while the syncing
                // flag stays true.
                if (uiState.syncing) {
                    // Scroll to top of list
                    coroutineScope.launch {
                        gridState.animateScrollToItem(0)
                    }

                    // Show the syncing overlay
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

                        // In contrast mode the card takes the helper's Background2 color, with -1
                        // passed through unchanged. Otherwise the card is white.
                        val background = if (fragment.contrastModeHelper.isEnabled()) {
                            Color(fragment.contrastModeHelper.getColor(ContrastModeColor.Background2, -1))
                        } else {
                            Color.White
                        }

                        // With clip = false the 8dp shadow extends past the rounded shape, and the
                        // background uses the same 8dp corners.
                        Row(
                            modifier = Modifier
                                .shadow(8.dp, RoundedCornerShape(8.dp), clip = false)
                                .background(background, RoundedCornerShape(8.dp))
                                .padding(24.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CircularProgressIndicator(
                                color = colors.accent
                            )

                            Text(
                                modifier = Modifier.padding(top = 16.dp),
                                text = fragment.trHelper.translate("sync.syncing"),
                                color = colors.textPrimary
                            )
                        }
                    }
                } else {
                    // The Unit key means this runs once each time the non-syncing branch enters
                    // composition, such as at first display or when syncing turns off. It jumps to
                    // the top without animation.
                    LaunchedEffect(Unit) {
                        gridState.scrollToItem(0)
                    }
                }

                // As the last child, the indicator draws above both the list and the overlay,
                // pinned to the top center.
                PullRefreshIndicator(
                    refreshing = uiState.refreshing,
                    state = state,
                    modifier = Modifier.align(Alignment.TopCenter),
                    contentColor = colors.accent
                )
            }
        }
