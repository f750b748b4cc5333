/*
 * Reads the active event from the database and whether any account is stored, then passes both to
 * the callback in one call; an account count of zero gives false.
 */
package com.prirero.android.helpers

import com.prirero.android.domain.data.model.PrireRoEvent

internal suspend fun notifyActivationStatus(
    eventHelper: EventHelper,
    callback: (PrireRoEvent?, Boolean) -> Unit
) {
    val event = eventHelper.domainRepository.getDbActiveEvent()
    val hasAccountsSaved = (eventHelper.domainRepository.getAccountsCount() != 0)
    callback(event, hasAccountsSaved)
}
