/*
 * Suspends while collecting the pager's current page as a snapshot flow, passing each changed page
 * value to a collector built from the fragment.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

suspend fun observeCurrentPage(
    pagerState: PagerState,
    fragment: LeadsListFragment,
) {
    snapshotFlow {
        pagerState.currentPage
    }.collect(LeadsTabsPageCollector(fragment))
}
