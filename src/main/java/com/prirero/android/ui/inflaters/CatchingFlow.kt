package com.prirero.android.ui.inflaters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The upstream values; a failure upstream goes to catchBlock, which may still emit.
 */
class CatchingFlow<T>(
    private val upstream: Flow<T>,
    private val catchBlock: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = upstream.catch(catchBlock).collect(collector)
}
