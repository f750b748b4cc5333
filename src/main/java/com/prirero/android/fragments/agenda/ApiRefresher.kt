/*
 * Requests the configured endpoint through the repository with the stored headers and cache flag,
 * then drops the returned value, so refresh hands nothing back to its caller.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.domain.PrireRoRepository
import timber.log.Timber

class ApiRefresher(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
) {

    // Failures are only logged, never rethrown.
    suspend fun refresh() {
        try {
            repository.getFromApi(endpoint, additionalHeaders, cache)
        } catch (exc: Exception) {
            Timber.e(exc)
        }
    }
}
