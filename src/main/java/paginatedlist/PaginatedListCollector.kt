/*
 * The type fixed at construction decides how every emitted value is cast, so a value of a
 * different kind fails with a ClassCastException.
 */
package paginatedlist

import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.helpers.setVisible

import kotlinx.coroutines.flow.FlowCollector

class PaginatedListCollector(
    private val frag: PaginatedListNavFrg,
    private val type: Int,
) : FlowCollector<Any?> {
    // 0: invalidate request, 1: refreshing state, anything else: UI state.
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> frag.invalidateDataSource()
            1 -> frag.binding.refreshLayout.isRefreshing = value as Boolean
            else -> (value as PaginatedListUiState).let {
                frag.binding.loadingProgressBar.setVisible(it.showProgress)
                // Null data only updates the progress bar and leaves the adapter's current pages
                // in place.
                it.data?.let {
                    frag.paginatedListAdapter.submitData(it)
                }
            }
        }
    }
}
