/*
 * Turns a loader's in-memory source object into a block list and emits it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<BlockInfo<*, *>?>>.emitConvertedSource(
        loader: SourceLoader,
        reference: TypeReference<List<BlockInfo<*, *>?>>
    ) {
        // `convertValue` maps an already-built object tree, not JSON text, and a conversion
        // failure is thrown to the collector.
        emit(JsonMapperProvider.mapper().convertValue(loader.dataSource.source, reference))
    }
