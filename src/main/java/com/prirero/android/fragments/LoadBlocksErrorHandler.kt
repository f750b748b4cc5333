/*
 * Recovers a failed block load by reading the stored response JSON for a request key from the
 * local database. It parses that JSON with Jackson and emits a single result to the collector.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadBlocksErrorHandler(
    private val repository: PrireRoRepository,
    private val requestKey: String
) {
    // On failure, emits the first cached response for the request, or null if there is none
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, e: Throwable) {
        // Stored responses are keyed per active event; when there is no active event, the lookup
        // uses an empty event id.
        val appEid = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
        val typeReference = BlocksTypeRef()
        // The lookup uses requestKey with a fixed query hash of 0, and flowOn runs the database
        // read and the parsing on the repository dispatcher.
        val parseResponse = repository.database.dao().getResponseFlow(requestKey, 0, appEid).distinctUntilChanged()
            .map { it?.responseJson }
            .map { json -> json?.let { PrireRoRepository.objectMapper.readValue(it, typeReference) } }
            .flowOn(repository.dispatcher)

        collector.emit(parseResponse.firstOrNull())
    }
}
