package com.prirero.android.fragments.agenda

import androidx.lifecycle.o_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.g_2
import androidx.paging.s_2
import androidx.paging.x_2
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
     * A missing or non-Int "limit" falls back to 50; with limit 40, prefetch is 10 and the initial
     * load 40.
     */
    val pageSize = firstPage["limit"] as? Int ?: 50

    companion object {
        /**
         * Builds a new paging source on each call from the same first page and offline flag.
         */
        fun createPagingSource(model: AgendaDayViewModel): x_2<Map<String, Any>, BaseAgendaRowInfo> {
            return SessionsPagingSource(
                    model.agendaProvider,
                    model.firstPage,
                    model.isInOfflineMode)
        }
    }

    // Pages of sessions, a quarter page ahead, kept for this view model's lifetime.
    val flow = g_2.a(s_2(
            PagingConfig(pageSize, pageSize / 4, initialLoadSize = pageSize),
            { createPagingSource(this) }
    ).a, o_2.j(this))

    class Factory (
            private val agendaProvider: AgendaProvider,
            private val firstPage: Map<String, Any>,
            private val isInOfflineMode: Boolean
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds an AgendaDayViewModel regardless of which modelClass is requested.
            return AgendaDayViewModel(agendaProvider, firstPage, isInOfflineMode) as T
        }
    }
}
