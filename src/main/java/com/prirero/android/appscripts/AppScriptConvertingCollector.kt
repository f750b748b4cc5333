package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

// Converts each value with the shared ObjectMapper before passing it on
internal class AppScriptConvertingCollector(
    private val collector: FlowCollector<Any>,
    private val typeRef: TypeReference<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value is converted before downstream sees it; a conversion failure propagates to
        // whoever collects.
        val json = JsonMapperProvider.objectMapper.convertValue(value, typeRef)
        collector.emit(json)
    }
}
