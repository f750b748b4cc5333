/*
 * Sends the request only for its side effects: nothing is emitted to the receiving collector, so
 * downstream gets no value from this call.
 */
package com.prirero.android.ui.views

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Requests [endpoint] and discards the response; any exception is logged.
 */
suspend fun FlowCollector<MessageNavDoc.ConversationDetails>.fetchConversationDetails(
    repository: PrireRoRepository,
    endpoint: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
) {
    try {
        repository.getFromApi(endpoint, additionalHeaders, cache)
    } catch (e: Exception) {
        // The failure is logged and not rethrown, so the caller carries on normally.
        Timber.e(e)
    }
}
