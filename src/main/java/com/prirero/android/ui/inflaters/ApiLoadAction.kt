/*
 * Sends one API request through the repository with fixed endpoint, headers and cache flag, and
 * discards the result; run must be called from a coroutine.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.domain.PrireRoRepository

import timber.log.Timber

class ApiLoadAction(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
) {

    suspend fun run() {
        // Failures are only logged; nothing is emitted.
        try {
            // Only the call's side effects remain, since the returned value is dropped.
            repository.getFromApi(endpoint, additionalHeaders, useCache = cache)
        } catch (error: Exception) {
            Timber.e(error)
        }
    }
}
