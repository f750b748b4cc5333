package com.prirero.android.fragments.agenda

import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class FilterLoadRecovery(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
) : suspend (FlowCollector<List<FilterCategory>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>?>, error: Throwable) {
        // The app EID/PID is only passed along when app info is available
        val appEidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
        // Carries the generic list type so Jackson converts into FilterCategory elements.
        val typeRef = FilterCategoryListReference()
        // Whatever the error, the collector gets exactly one value: the response stored for this
        // request body converted to filter categories, or null if none is stored.
        collector.emit(
            repository.database.dao().getResponseFlow(endpoint, bodyWithRequiredParams.hashCode(), appEidPid)
                .take(1)
                .filterNotNull()
                .map { PrireRoRepository.objectMapper.readValue(it.responseJson, typeRef) }
                .flowOn(repository.dispatcher)
                .firstOrNull()
        )
    }
}
