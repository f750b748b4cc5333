/*
 * Uploads one draft image for the active event and reports progress as 0 of 1, then 1 of 1. The
 * draft is deleted only when the send succeeds.
 */
package com.prirero.android.universalcapture.repository

import app.sync.progress.SyncProgress
import kotlinx.coroutines.flow.FlowCollector

internal class RenvoRioSync(
    val repository: ProspectsRepository,
    val imageId: String,
) {

    suspend operator fun FlowCollector<SyncProgress>.invoke() {
        val appEidPid = repository.event.getActiveEvent().appEIDPID
        emit(SyncProgress(0, 1, true)) // 1 prospect image in total
        val image = repository.draftsImageManager.fileFor(appEidPid, imageId)
        val result = repository.sendRenvoRioData(imageId, image)

        if (result.isSuccess) {
            repository.deleteDraft2(imageId)
        }
        // Sent whether or not the upload succeeded.
        emit(SyncProgress(1, 1, true))
    }

}
