package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.branding.MapMerger
import tabs.TabBounds

internal class LeadsTabsPagerContent(
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabBounds>) {
        // Reading currentPage here makes the indicator recompose whenever the pager's current page
        // changes.
        MapMerger.TabIndicator(tabPositions, pagerState.currentPage)
    }
}
