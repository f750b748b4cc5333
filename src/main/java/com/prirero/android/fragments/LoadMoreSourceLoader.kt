/*
 * Emits blocks that a SourceLoader already holds, converting its data source object into a typed
 * block list with the shared Jackson mapper.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreSourceLoader(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>) {
        // convertValue maps the object directly, with no JSON text parsing step.
        collector.emit(JsonMapperProvider.mapper().convertValue(loader.dataSource.source, reference))
    }
}
