package com.prirero.android.domain

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDao

/**
 * Stores the given event as the active one. A different previously active event is
 * stored again with its active flag cleared. Returns the DAO that was used.
 */
internal suspend fun storeActiveEventBlock(
    repository: PrireRoRepository,
    newEvent: PrireRoEvent
): PrireRoDao = run {
    val dao = repository.database.dao()
    // The flag is set before the comparison, so the new event is compared with its flag already
    // set.
    newEvent.activeEvent = true
    val oldEvent: PrireRoEvent? = dao.getActiveEvent()
    // If the stored active event equals the new one, nothing is written.
    if (newEvent != oldEvent) {
        oldEvent?.activeEvent = false
        oldEvent?.let { dao.insertDBEvent(it) }
        dao.insertDBEvent(newEvent)
    }
    dao
}
