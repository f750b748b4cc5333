/*
 * Triggers a fresh repository API fetch for url and queryParams. Any Exception is logged through
 * Timber so a failed refresh does not break the calling flow.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class LoadMoreRefresh(
    private val repository: PrireRoRepository,
    private val url: String,
    private val queryParams: Map<String, String>,
    private val useCache: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>) {
        // Only Exception subclasses are caught here, so other Throwables still propagate.
        try {
            repository.getFromApi(
                url,
                queryParams,
                useCache
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
