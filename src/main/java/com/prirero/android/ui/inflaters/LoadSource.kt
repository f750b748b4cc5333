/*
 * Converts a source loader's data source into a string-keyed map with the shared JSON mapper, then
 * emits it once into the receiving collector.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Map<String, Any>>.loadSource(
    sourceLoader: SourceLoader,
    typeRef: TypeReference<Map<String, Any>>
) {
    val source = JsonMapperProvider.mapper().convertValue(
        sourceLoader.dataSource.source,
        typeRef
    )

    emit(source)
}
