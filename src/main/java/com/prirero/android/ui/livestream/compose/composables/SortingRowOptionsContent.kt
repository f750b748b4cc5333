/*
 * Builds the two entries of the Q&A sort menu, Newest and Upvotes, as clickable text labels inside
 * the caller's column. Choosing one writes a QnASorting value into the shared LiveStreamViewState
 * and then sets the shared expanded flag to false. The label for the active sorting is drawn in
 * the accent color and the other in the content color. Backgrounds follow the contrast-mode
 * appearance.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.QnASorting
import app.services.AppContainer
import app.ui.compose.ColorPalette
import theme.accent
import theme.background
import theme.content

internal class SortingRowOptionsContent(
    private val contrastModeHelper: ContrastModeHelper,
    private val localColors: ColorPalette,
    private val viewState: LiveStreamViewState,
    private val expanded: MutableState<Boolean>
) {

    /**
     * Both labels read their text from the user session service by key and are at least 100 dp
     * wide. Their click handlers are remembered keyed on viewState only, so passing a new expanded
     * state object by itself does not rebuild them.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Newest
        Text(
            text = AppContainer.userSessionServiceProvider().getString("qna.sort_options.newest"),
            modifier = Modifier.defaultMinSize(minWidth = 100.dp)
                .background(
                    if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                        // In dark appearance the background comes from the contrast-mode helper's
                        // Background1 color, with -1 as the second argument; any other appearance
                        // uses the palette background.
                        Color(contrastModeHelper.getColor(ContrastModeColor.Background1, -1))
                    } else {
                        localColors.background
                    }
                )
                .padding(12.dp)
                .clickable(
                    onClick = remember(viewState) {
                        { selectTimeAscendingSorting(viewState, expanded) }
                    }
                ),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            color = if (viewState.qnaSorting == QnASorting.Upvotes) {
                // Newest is the accent label for any sorting other than Upvotes, so TimeAscending
                // shows it in the accent color.
                localColors.content
            } else {
                localColors.accent
            }
        )

        // Upvotes
        Text(
            text = AppContainer.userSessionServiceProvider().getString("qna.sort_options.upvotes"),
            modifier = Modifier.defaultMinSize(minWidth = 100.dp)
                .background(
                    if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                        Color(contrastModeHelper.getColor(ContrastModeColor.Background1, -1))
                    } else {
                        localColors.background
                    }
                )
                .padding(12.dp)
                .clickable(
                    onClick = remember(viewState) {
                        { selectUpvotesSorting(viewState, expanded) }
                    }
                ),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            color = if (viewState.qnaSorting == QnASorting.Upvotes) {
                // This mirrors the Newest rule: the accent color only when the sorting is exactly
                // Upvotes.
                localColors.accent
            } else {
                localColors.content
            }
        )
    }

    private companion object {
        /**
         * The Newest label maps to QnASorting.TimeAscending. Each selector first stores the new
         * sorting and then clears expanded. They sit in the companion and take the state as
         * arguments, so the remembered lambdas hold no reference to this instance.
         */
        val selectTimeAscendingSorting = { viewState: LiveStreamViewState, expanded: MutableState<Boolean> ->
            viewState.qnaSorting = QnASorting.TimeAscending
            expanded.value = false
        }
        /**
         * Picking Upvotes while it is already active just rewrites the same value and still clears
         * expanded.
         */
        val selectUpvotesSorting = { viewState: LiveStreamViewState, expanded: MutableState<Boolean> ->
            viewState.qnaSorting = QnASorting.Upvotes
            expanded.value = false
        }
    }
}
