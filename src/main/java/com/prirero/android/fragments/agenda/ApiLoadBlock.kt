/*
 * Calls the endpoint through the repository only for its side effects, discarding whatever the
 * repository returns.
 */
package com.prirero.android.fragments.agenda

/**
 * Fetch the data from the endpoint, logging any failure
 */
class ApiLoadBlock(
    private val repository: com.prirero.android.domain.PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    suspend fun load() {
        // Any Exception is logged, not rethrown, so load returns normally when the request fails.
        try {
            repository.getFromApi(endpoint, additionalHeaders, cache)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
