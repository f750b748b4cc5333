/*
 * Invokable block that asks the repository for one endpoint, passing the extra headers and the
 * cache flag through, and discards the response.
 */
package com.prirero.android.models.block

import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class FetchLambda(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    // The collector is not used: this block only warms up the response cache.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Failures are logged and swallowed rather than rethrown, so the caller never sees an
        // exception from this block.
        try {
            repository.getFromApi(
                path = endpoint,
                headers = additionalHeaders,
                useCache = cache
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
