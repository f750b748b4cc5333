/*
 * Base class for sync events: each has a type and a one-shot handled flag.
 */
package com.prirero.android.fragments.sync.data

sealed class SyncEvent(private val isFloodAction: Boolean = false) {

    var hasBeenHandled = false
        private set

    open val type: SyncEventType = SyncEventType.UNKNOWN

    fun getContentIfNotHandled(): SyncEvent? {
        // A normal event is returned only on the first call, so a second call gives null. A flood
        // event is returned on every call.
        return if (hasBeenHandled && !isFloodAction) {
            null
        } else {
            hasBeenHandled = true
            this
        }
    }

    fun peekContent(): SyncEvent = this
}
