/*
 * Caches response JSON, possibly null, per endpoint, appEIDPID and parameters hash.
 */
package com.prirero.android.domain.db.dto

data class DBCachedResponse(
        var endPoint: String = "",

        var appEIDPID: String = "",

        val paramsHash: Int = 0,
        val responseJson: String? = null

)
