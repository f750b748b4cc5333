package com.prirero.android.services.gcm.strategies

import com.prirero.android.api.ApiUrls
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.JsonMapperProvider
import app.notifications.ContentNotificationHandler
import app.services.AppContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.collections.emptyMap

class DisplayMessageStrategy(content: DisplayMessageContent) :
    ContentNotificationHandler<DisplayMessageContent.MessageData>(content) {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val endpoint = "chats/handle-new-message-from-push"
    private fun buildRequest(info: AppScriptInfo): Request {
        val event = AppContainer.domainManager().activeEvent
        val url = ApiUrls.appScriptsUrl(event.nodeUrl, event.eid, info.path)

        // Missing params are sent as an empty map instead of null.
        val params = AppContainer.domainManager().buildRequestBody(info.params ?: emptyMap())
        val paramsJson = JsonMapperProvider.objectMapper().writeValueAsString(params)

        val body = paramsJson.toRequestBody()
        return Request.Builder()
            .url(url!!)
            .post(body)
            .build()
    }

    private suspend fun validate() {
        val data = requireNotNull(content.data) { "Got app scripts push without the data: $content" }
        val eventId = content.eventId
        val personId = content.personId
        // A push is valid only with both ids and either handleMessageJsInfo or both
        // notificationJsInfo and message; && binds tighter than ||.
        if (eventId == null || personId == null || (data.notificationJsInfo == null || data.message == null) && data.handleMessageJsInfo == null) {
            throw IllegalArgumentException("Malformed push app scripts data: $content")
        }
        // The event must already be stored for this eid/pid pair, otherwise validation fails with
        // RuntimeException.
        domain.getEvent(eventId, personId)
            ?: throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
    }

    override fun handlePushNotification() {
        // Anything validate throws goes to exceptionHandler rather than to the caller of
        // handlePushNotification.
        scope.launch(exceptionHandler) {
            validate()
        }
    }
}
