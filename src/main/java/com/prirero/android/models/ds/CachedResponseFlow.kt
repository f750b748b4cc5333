/*
 * Lazily maps a flow of cached rows to their JSON strings; each collect wraps the downstream
 * collector in a CachedResponseCollector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedResponseFlow(
    private val upstream: Flow<Any?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CachedResponseCollector(collector))
    }
}
