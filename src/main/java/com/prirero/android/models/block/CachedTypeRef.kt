/*
 * Fixes the target type DBCachedResponse for Jackson reads that take a TypeReference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.dto.DBCachedResponse

class CachedTypeRef : TypeReference<DBCachedResponse>()
