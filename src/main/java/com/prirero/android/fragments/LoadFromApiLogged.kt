/*
 * Calls the API for its side effect alone: the result is discarded and nothing is emitted.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun FlowCollector<List<BlockInfo<*, *>?>>.loadFromApiLogged(
        repository: PrireRoRepository,
        path: String,
        params: Map<String, String>,
        forceRefresh: Boolean
    ) {
        try {
            repository.getFromApi(path, params, forceRefresh)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
