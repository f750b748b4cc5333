package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loader's static source converted to the given type.
 */
public suspend fun FlowCollector<Any?>.reloadLoad2 (loader: SourceLoader, typeRef: TypeReference<Any?>) =
        this.emit(
                JsonMapperProvider.objectMapper().convertValue(
                        loader.dataSource.source,
                        typeRef
                )
        )
