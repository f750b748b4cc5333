/*
 * Draws the tab indicator under the tab at the pager's current page, using the positions the tab
 * row measured for each tab.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import components.TabIndicator
import androidx.compose.material.TabPosition

internal class LeadsTabsPagerContent(
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        TabIndicator(tabPositions, pagerState.currentPage)
    }
}
