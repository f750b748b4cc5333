package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

// Reads the locally stored block data for the endpoint and emits the first value, or null if there is none.
suspend inline fun <reified T> FlowCollector<T?>.emitLazyBlockData(
    repository: PrireRoRepository,
    endpoint: String
) {
    // With no active event, the lookup runs with an empty event PID.
    val eventPid = if (repository.hasActiveEvent()) {
        repository.getActiveEvent().appEIDPID
    } else ""

    // Reified T lets this anonymous TypeReference keep T's full generic type, so parsing yields T
    // itself.
    val lazyDataType = object : TypeReference<T>() {}

    // Null emissions are skipped, so the first stored value is taken; if none arrives before
    // completion, null is emitted.
    val lazyBlockData =
        repository.database.dao().getResponseFlow(endpoint, 0, eventPid)
            .filter { it != null }
            .map { it?.responseJson?.let { json -> PrireRoRepository.objectMapper.readValue(json, lazyDataType) } }
            .flowOn(repository.dispatcher)
            .firstOrNull()

    emit(lazyBlockData)
}
