/*
 * Builds the home feed scaffold. The floating button comes from the fragment's
 * NavigationActionButton, and the background colour is looked up through ThemeColorUtils from
 * node. The body is handed to HomeFeedPullRefreshContent with the palette read from the preview
 * composition local.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theming.ThemeColorUtils
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.actions.NavigationBarAction
import app.feed.HomeFeedUiState
import text.StringTable
import app.ui.compose.ColorPalette
import app.ui.compose.PreviewStateHolder

internal class HomeFeedTopBar(
    private val node: JsonNode,
    private val navigationAction: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
    private val state: HomeFeedUiState,
    private val stateHolder: HomeFeedComposeFragment.BlocksListStateHolder
) {
    @Composable
    operator fun invoke() {
        // The cast throws ClassCastException if the current value is not a ColorPalette.
        val theme = PreviewStateHolder.previewState.current as ColorPalette

        // The scaffold's padding is passed on to the pull-refresh content.
        Scaffold(
            floatingActionButton = {
                fragment.NavigationActionButton(navigationAction)
            },
            backgroundColor = run {
                val contrastModeColor = ContrastModeColor.Primary
                val actionBarColor = ThemeColorUtils.getColorForActionBar(StringTable.get(2559), node)
                // The looked-up colour is converted to Int and read by Color(Int) as a packed ARGB
                // value.
                Color(actionBarColor.toInt())
            }
        ) { paddingValues ->
            HomeFeedPullRefreshContent(
                state = state,
                stateHolder = stateHolder,
                fragment = fragment,
                navigationAction = navigationAction,
                theme = theme
            )(paddingValues)
        }
    }
}
