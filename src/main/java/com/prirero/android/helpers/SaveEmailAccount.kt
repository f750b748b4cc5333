/*
 * Stores a new email account with the application's client code as its platform, then calls onDone
 * only if addNewAccount returns without throwing.
 */
package com.prirero.android.helpers

import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.db.dto.DBAccount

internal suspend fun saveEmailAccount(eventHelper: EventHelper, email: String, password: String, onDone: () -> Unit) {
    eventHelper.domainRepository.addNewAccount(DBAccount(email = email, type = DBAccount.Type.Email, platform = PrireRoApplication.instance.clientCode, password = password))
    onDone()
}
