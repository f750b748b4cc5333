/*
 * Wraps the loader's inline data source in a cold flow that uses Jackson to convert it into a
 * string-keyed map and emits it once per collection. Conversion errors reach the collector.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SourceLoaderFlow(private val loader: SourceLoader, private val typeRef:  TypeReference<Map<String?, Any?>>) {
    fun asFlow(): Flow<Map<String?, Any?>> {
        return flow {
            val data: Map<String?, Any?> = JsonMapperProvider.objectMapper().convertValue(loader.dataSource.source, typeRef)
            emit(data)
        }
    }
}
