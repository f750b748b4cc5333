/*
 * Data-less event of type EVENT_LOADING, used to signal that loading is under way.
 */
package com.prirero.android.fragments.sync.data

class EventLoadingSync: SyncEvent() {
    override val type: SyncEventType
        get() = SyncEventType.EVENT_LOADING
}
