package com.prirero.android.domain

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Inserts the event through the repository's DAO.
 */
internal suspend fun updateEventBlock(
    repository: PrireRoRepository,
    event: PrireRoEvent
) {
    // No dispatcher switch happens here; the insert runs in the caller's context.
    repository.database.dao().insertDBEvent(event)
}
