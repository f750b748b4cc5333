/*
 * Error action shaped for Flow.catch. It logs the failure through Timber and emits nothing, so the
 * conversation-details flow just ends.
 */
package com.prirero.android.ui.views

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConversationDetailsErrorHandler : suspend FlowCollector<MessageNavDoc.ConversationDetails>.(Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<MessageNavDoc.ConversationDetails>, cause: Throwable
    ) {
        Timber.e(cause)
    }
}
