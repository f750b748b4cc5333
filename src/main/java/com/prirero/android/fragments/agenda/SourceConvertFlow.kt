package com.prirero.android.fragments.agenda

/**
 * Converts the source of the loader's data source into a
 * list of filter categories and emits it
 */
class SourceConvertFlow(
    private val loader: com.prirero.android.models.ds.SourceLoader,
    private val typeRef: com.fasterxml.jackson.core.type.TypeReference<List<FilterCategory>>
) {
    suspend fun emitTo(collector: kotlinx.coroutines.flow.FlowCollector<List<FilterCategory>>) {
        // convertValue maps the already-loaded source object onto the target type; there is no
        // JSON text parsing step.
        val value =
            com.prirero.android.utils.JsonMapperProvider.get().convertValue(loader.dataSource.source, typeRef)
        // Exactly one list per call; a conversion failure throws before anything is emitted.
        collector.emit(value)
    }
}
