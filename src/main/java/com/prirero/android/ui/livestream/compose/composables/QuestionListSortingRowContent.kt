/*
 * Draws the Q&A sorting row bound to the shared LiveStreamViewState, with its sort options enabled
 * only while upvotes are enabled. Below it comes a divider in the palette's background4 color,
 * turned from its raw value into a Color. The item scope is not used.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import app.ui.compose.ColorPalette

internal class QuestionListSortingRowContent(
    private val viewState: LiveStreamViewState,
    private val upvotesEnabled: Boolean,
    private val localColors: ColorPalette,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SortingRow(
            state = viewState,
            sortOptionsEnabled = upvotesEnabled
        )

        Divider(color = Color(localColors.background4.toULong()))
    }
}
