package com.prirero.android.ui.inflaters

import com.prirero.android.domain.ApiRepository

import timber.log.Timber

class ApiLoadAction(
    private val repository: ApiRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, Any>,
    private val cache: Boolean,
) {

    /**
     * The response is discarded, so this only runs the repository call for its side effects.
     */
    suspend fun run() {
        // Failures are only logged; nothing is emitted.
        try {
            repository.getFromApi(endpoint, additionalHeaders, cache = cache)
        } catch (error: Exception) {
            Timber.e(error)
        }
    }
}
