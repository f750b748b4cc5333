/*
 * Holds one day's paged agenda sessions: the Factory passes the provider, first-page map and
 * offline flag to the view model, which feeds them to a Pager whose flow is cached in
 * viewModelScope, so collectors share the loaded pages.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.paging.PagingSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo

import kotlinx.coroutines.ExperimentalCoroutinesApi

import androidx.paging.PagingConfig

@ExperimentalCoroutinesApi
class AgendaDayViewModel(
        val agendaProvider: AgendaProvider,
        val firstPage: Map<String, Any>,
        val isInOfflineMode: Boolean
) : ViewModel() {
    /**
     * A missing or non-Int limit falls back to 50; a limit of 40 gives a prefetch of 40 / 4 = 10,
     * and 50 gives 12 by integer division.
     */
    val pageSize = firstPage["limit"] as? Int ?: 50

    companion object {
        fun createPagingSource(model: AgendaDayViewModel): PagingSource<Map<String, Any>, BaseAgendaRowInfo> {
            // Pager calls this for each new source, for example after invalidation, so each source
            // starts again from the same firstPage.
            return SessionsPagingSource(
                    model.agendaProvider,
                    model.firstPage,
                    model.isInOfflineMode)
        }
    }

    // Pages of sessions, a quarter page ahead, kept for this view model's lifetime.
    val flow = Pager(
            PagingConfig(pageSize, pageSize / 4, initialLoadSize = pageSize),
            pagingSourceFactory = { createPagingSource(this) }
    ).flow.cachedIn(viewModelScope)

    class Factory (
            private val agendaProvider: AgendaProvider,
            private val firstPage: Map<String, Any>,
            private val isInOfflineMode: Boolean
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this view model whatever modelClass asks for.
            return AgendaDayViewModel(agendaProvider, firstPage, isInOfflineMode) as T
        }
    }
}
