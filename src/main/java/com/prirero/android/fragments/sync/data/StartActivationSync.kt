/*
 * Data-less event of type START_ACTIVATION, marking the start of activation.
 */
package com.prirero.android.fragments.sync.data

class StartActivationSync : SyncEvent() {
    override val type: SyncEventType
        get() = SyncEventType.START_ACTIVATION
}
