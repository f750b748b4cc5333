/*
 * Holds a shared flow of Notification events with one extra buffer slot, and exposes it read-only.
 */
package app.feed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class HomeFeedEventFlows {
    val _mutableEvents = MutableSharedFlow<Notification>(extraBufferCapacity = 1)
    val events: SharedFlow<Notification> = _mutableEvents.asSharedFlow()
}
