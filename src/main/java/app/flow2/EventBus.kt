package app.flow2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event sink backed by a shared flow that buffers up to 16 events and drops the oldest one when full.
 */
class EventBus : EventSink {
    val events = MutableSharedFlow<FlowEvent>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override suspend fun emitEvent(event: FlowEvent) { events.emit(event) }
    /**
     * With DROP_OLDEST, tryEmit never fails; a full buffer loses its oldest event instead.
     */
    override fun tryEmitEvent(event: FlowEvent) { events.tryEmit(event) }
}
