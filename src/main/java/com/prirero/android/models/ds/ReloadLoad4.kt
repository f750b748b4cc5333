package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of JSON strings parsed with the given type reference.
 */
class ReloadLoad4(private val flow: Flow<String?>, private val typeRef: TypeReference<Any?>) : Flow<Any?>
{
    /**
     * Each collect re-collects the source and parses its elements one by one as they arrive.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(com.prirero.android.models.ds.ReloadLoad4Collector(collector, typeRef))
    }
}
