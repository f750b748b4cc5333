/*
 * Wraps one sync event so that invoking the object emits it on the view model's syncEvents flow.
 */
package com.prirero.android.fragments.sync

import com.prirero.android.fragments.sync.data.SyncEvent

private class PostSyncEvent (
    private val viewModel: SyncViewModel,
    private val event: SyncEvent
) {
    suspend operator fun invoke(){
        viewModel.syncEvents.emit(event)
    }
}
