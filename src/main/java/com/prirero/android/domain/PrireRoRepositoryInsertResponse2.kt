/*
 * Stores a cached response row through the insert call on the repository database's DAO.
 */
package com.prirero.android.domain

import com.prirero.android.domain.db.dto.DBCachedResponse

internal suspend fun insertResponse(
    container: PrireRoRepository,
    cachedResponse: DBCachedResponse
) {
    container.database
        .dao()
        .insertDBCachedResponse(cachedResponse)
}
