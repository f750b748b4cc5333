/*
 * Calls the repository for an endpoint and discards the reply; any exception is logged instead of
 * thrown.
 */
package com.prirero.android.models.ds

import com.prirero.android.domain.PrireRoRepository

import timber.log.Timber

suspend fun fetchFromApi(
    repository: PrireRoRepository,
    endpoint: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
) {
    try {
        repository.getFromApi(endpoint, additionalHeaders, cache)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
