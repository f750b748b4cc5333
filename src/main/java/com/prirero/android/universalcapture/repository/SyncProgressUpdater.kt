/*
 * Stores the number of drafts to sync as the total in the shared sync state and leaves its other
 * fields unchanged.
 */
package com.prirero.android.universalcapture.repository

import com.prirero.android.universalcapture.db.DraftData
import kotlinx.coroutines.flow.update

internal class SyncProgressUpdater(val repository: ProspectsRepository) {

    suspend operator fun invoke(items: List<DraftData>) {
        repository.mutableSyncState.update {
            it.copy(
                total = items.size
            )
        }
    }

}
