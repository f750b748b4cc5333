package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper for lazy blocks. Loads the data provided by the [SourceLoader]'s data source.
 */
private suspend inline fun FlowCollector<Any?>.emitLazySourceData(
    loader: SourceLoader,
    typeRef: TypeReference<Any?>,
) = emit(JsonMapperProvider.mapper().convertValue(loader.dataSource.source, typeRef))
