/*
 * Runs the participant search script without the cache and converts each non-null result into a
 * list of field maps. It keeps the single result, or none when there are zero or several. The
 * adapter is cleared and the token remembered only when a result arrives, and then participants
 * not already in the conversation are added as recipients.
 */
package com.prirero.android.ui.views

import app.services.AppContainer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

/**
 * Searches participants on the server and adds those not yet in the conversation
 * to the recipient adapter, then shows the drop-down.
 */
internal suspend fun ConversationDetailsFragmentView.performSearchOnServer(searchToken: String?){
    val executeAppScript =
        AppScriptInfo("chats/participants_search", mapOf("searchTerm" to (searchToken ?: "")))
    val appScriptsExecutor = AppContainer.appScriptsExecutorProvider()

    SearchResultFlow(
        appScriptsExecutor
            .execute(executeAppScript, shouldUseCached = false)
            .mapNotNull { it },
        SearchResultTypeRef()
    )
        .flowOn(appScriptsExecutor.dispatcher)
        .onEach {
            recipientAdapter?.clear()
            lastServerSearch = searchToken
        }
        .singleOrNull()
        ?.forEach { participant ->
            val nav = navDoc!!
            val recipient = Recipient(participant, nav.participantList.mustacheTemplates)
            if (!currentParticipants.containsKey(recipient.id)) {
                recipientAdapter?.add(recipient)
            }
        }
        ?.let {
            recipientAdapter?.notifyDataSetChanged()
            // The drop-down opens from the filter completion callback, after filtering finishes.
            recipientAdapter?.filter?.filter(null) {
                viewHolder.add.showDropDown()
            }
        }
}
