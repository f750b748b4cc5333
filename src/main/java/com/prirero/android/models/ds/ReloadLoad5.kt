package com.prirero.android.models.ds

import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Refreshes the endpoint from the API without emitting anything; failures are only logged.
 */
public suspend fun FlowCollector<Any?>.reloadLoad5(repo: PrireRoRepository, endpoint: String, additionalHeaders: Map<String, String>, cache: Boolean) {
    // Exceptions are only logged, so a failed refresh does not end the calling flow.
    try {
        repo.getFromApi(endpoint, additionalHeaders, cache)
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}
