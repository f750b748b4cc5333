/*
 * Keeps Compose snapshot state for paged data. A PagingPresenter built over the flow produces item
 * snapshots, which are copied into items at construction and again whenever refreshItems runs.
 * Placeholders holds the load-state payload. itemCount reads from items, so it reflects the last
 * stored snapshot.
 */
package paging.compose

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.paging.PagingData
import androidx.work.q_2

import app.branding.ComposeStateFactory
import app.branding.ComposeUtils

import paging.common.PagingSnapshot
import paging.common.PayloadWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

class PagingStateHolder<T : Any>(
    val flow: Flow<PagingData>
) {

    val items: ParcelableSnapshotMutableState<PagingSnapshot<T>>
    val placeholders: ParcelableSnapshotMutableState<PayloadWrapper>

    val presenter: PagingPresenter<T>
    val itemCount: Int
        get() = items.value.size

    companion object {
        /**
         * Runs once, when the companion object is first initialized, and leaves any logSink that
         * is already installed in place.
         */
        init {
            // Install the default logger unless one is already set
            if (ComposeUtils.logSink == null) {
                ComposeUtils.logSink = q_2(1)
            }
        }

        @JvmStatic
        fun <T : Any> refreshItems(pagingStateHolder: PagingStateHolder<T>) {
            pagingStateHolder.items.value = pagingStateHolder.presenter.snapshot()
        }
    }

    /**
     * The presenter must be created first, because items and placeholders are seeded from it.
     */
    init {
        presenter = PagingPresenter(
            this,
            PresenterListener(this),
            Dispatchers.Main,
            if (flow is SharedFlow<*>) flow.replayCache.firstOrNull() as PagingData? else null
        )
        items = ComposeStateFactory.createState(presenter.snapshot())
        placeholders = ComposeStateFactory.createState(
            presenter.pageState.value as PayloadWrapper?
                ?: androidx.paging.compose.a_2.a.let { initial ->
                    PayloadWrapper(initial.refresh, initial.prepend, initial.append, initial, null)
                }
        )
    }
}
