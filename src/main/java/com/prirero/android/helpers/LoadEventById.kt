/*
 * Fetches an event by page id and event id from the helper's domain repository and passes it,
 * possibly null, to the callback.
 */
package com.prirero.android.helpers

import com.prirero.android.domain.data.model.PrireRoEvent

internal suspend fun loadEventById(eventHelper: EventHelper, eventPageId: String, eventisId: String, callback: (PrireRoEvent?) -> Unit) {
    with(eventHelper) {
        val event = eventHelper.domainRepository.getEvent(eventPageId, eventisId)
        callback(event)
    }
}
