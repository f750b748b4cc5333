/*
 * Streams an event's drafts into a collector, or nothing at all. When there is no event, or its
 * settings turn image upload off, the collector gets an empty flow; otherwise it gets the database
 * flow of drafts for that event.
 */
package com.prirero.android.universalcapture.repository

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.universalcapture.db.DraftData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal class DraftsFlowSelector(val repository: ProspectsRepository) {

    /**
     * As an extension on the collector, it can be called from inside a flow builder.
     */
    suspend operator fun FlowCollector<List<DraftData>>.invoke(event: PrireRoEvent?) {
        val draftsFlow: Flow<List<DraftData>> = if (event != null) {
            // A missing leads map, a missing key or a non-Boolean value all give null here, which
            // counts as enabled.
            val imageUploadEnabled =
                (event.eventSettings["leads"] as? Map<*, *>)
                    ?.get("image_upload_enabled") as? Boolean

            // Drafts are only hidden when image upload is explicitly disabled
            if (imageUploadEnabled != false) {
                repository.prireRoDB.dao().getDraftsFlowFor(event.appEIDPID)
            } else {
                emptyFlow()
            }
        } else {
            emptyFlow()
        }
        emitAll(draftsFlow)
    }
}
