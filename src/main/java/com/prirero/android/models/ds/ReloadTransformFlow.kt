/*
 * Exposes a flow of possibly-null values as a string flow; each downstream collector is wrapped in
 * a CachedResponseCollector that receives the upstream values.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadTransformFlow(private val upstream: Flow<Any?>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val wrapperCollector = CachedResponseCollector(
            collector = collector
        )
        upstream.collect(wrapperCollector)
    }
}
