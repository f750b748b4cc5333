package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FilterLoadRecovery(
    private val repository: PrireRoRepository,
    private val endpoint: String,
) : suspend (FlowCollector<List<FilterCategory>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>?>, error: Throwable) {
        // The app EID/PID is only passed along when app info is available
        val appEidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
        // Carries the generic list type so Jackson converts into FilterCategory elements.
        val typeRef = FilterCategoryListReference()
        // Whatever the error, the collector gets exactly one value: the first non-null result
        // converted to filter categories, or null if none arrives.
        collector.emit(
            repository.database.dao().getResponseFlow(endpoint, 0, appEidPid)
                .filterNotNull()
                .map { ObjectMapper().convertValue(it, typeRef) }
                .flowOn(repository.dispatcher)
                .firstOrNull()
        )
    }
}
