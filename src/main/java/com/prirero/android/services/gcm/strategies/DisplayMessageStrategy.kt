/*
 * Handles a display-message push. It first validates the event, person and script data. On the IO
 * dispatcher it then records a seen-notification analytics event and decides whether the message
 * counts as handled. It decides either by broadcasting the message to an open conversation or by
 * posting the handle-message script to the server and reading a boolean reply. Only when that
 * result is false does it post a message notification.
 */
package com.prirero.android.services.gcm.strategies

import android.content.Intent
import app.i18n.NotificationPoster
import app.i18n.ScanFlags
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.analytics.events.NotificationSeenEvent
import app.services.AppContainer
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber
import kotlinx.coroutines.withContext
import com.prirero.android.api.ApiUrls
import com.prirero.android.models.AppScriptInfo
import app.notifications.ContentNotificationHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.collections.emptyMap

class DisplayMessageStrategy(content: DisplayMessageContent) :
    ContentNotificationHandler<DisplayMessageContent.MessageData>(content) {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Script path that is served locally by broadcast rather than by an HTTP call; it is compared
     * against the handle-message script path below.
     */
    private val endpoint = "chats/handle-new-message-from-push"
    /**
     * Builds a POST to the app-scripts URL of the currently active event. The script params, or an
     * empty map when there are none, go through buildRequestBody and are serialized to JSON.
     */
    private fun buildRequest(info: AppScriptInfo): Request {
        val event = AppContainer.domainManagerProvider().activeEvent
        val url = ApiUrls.appScriptsUrl(event.nodeUrl, event.eid, info.getPath())

        val params = AppContainer.domainManagerProvider().buildRequestBody(info.params ?: emptyMap<String, Any?>())
        val paramsJson = JsonMapperProvider.objectMapper().writeValueAsString(params)

        val body = paramsJson.toRequestBody()
        // url is forced non-null, so a null from appScriptsUrl throws here, inside the try in
        // handle, and takes its fallback.
        return Request.Builder()
            .url(url!!)
            .post(body)
            .build()
    }

    /**
     * Throws when the push cannot be handled; the final lookup fails unless the event/person pair
     * is stored locally.
     */
    private suspend fun validate() {
        val data = requireNotNull(content.data) { "Got app scripts push without the data: $content" }
        val eventId = content.eventId
        val personId = content.personId
        // Rejects missing ids. It also rejects data that has neither a handle-message script nor
        // both a notification script and a message; e.g. a message with null notificationJsInfo
        // and no handle script is malformed.
        if (eventId == null || personId == null || (data.notificationJsInfo == null || data.message == null) && data.handleMessageJsInfo == null) {
            throw IllegalArgumentException("Malformed push app scripts data: $content")
        }
        domain.getEvent(eventId, personId)
            ?: throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
    }

    override fun handle() {
        // Anything validate throws goes to exceptionHandler rather than to the caller of
        // handle.
        scope.launch(exceptionHandler) {
            validate()
            Timber.d("Recieved message for: ${content.eventId} / ${content.personId}, id: ${(content.data as DisplayMessageContent.MessageData).notificationId}")

            val messageData = content.data as DisplayMessageContent.MessageData
            val handled = withContext(dispatcher) {
                val handledJsInfo = messageData.handleMessageJsInfo

                // poll is running
                if (messageData.ctx == "polls" && messageData.docId != null && ScanFlags.activePollDocId == messageData.docId) {
                    return@withContext true
                }

                // analytics
                val event = when {
                    messageData.ctx == "polls" -> {
                        NotificationSeenEvent(
                            objectId = messageData.executionId,
                            objectType = when (messageData.type) {
                                "vote" -> "poll-execution"
                                "results" -> "poll-execution-result"
                                else -> "unknown"
                            }
                        )
                    }
                    else -> {
                        // Takes the first String id. It prefers _id over id and the notification
                        // script over the handle script; a non-String value is skipped.
                        val objectId = messageData.notificationJsInfo?.params?.get("_id") as? String
                                ?: messageData.notificationJsInfo?.params?.get("id") as? String
                                ?: messageData.handleMessageJsInfo?.params?.get("_id") as? String
                                ?: messageData.handleMessageJsInfo?.params?.get("id") as? String
                        objectId?.let {
                            NotificationSeenEvent(
                                objectId = it,
                                objectType = "notification",
                                notification = true)
                        }
                    }
                }
                event?.let { AppContainer.analyticsServiceProvider.track(it) }

                // Without ScanFlags set or a handle script, or when the push's event is not
                // active, the result is false, so the notification is shown.
                if (!ScanFlags.isSet() || handledJsInfo == null) return@withContext false
                if (!AppContainer.appHelperProvider().isEventActive(content.eventId, content.personId)) return@withContext false

                return@withContext when (endpoint) {
                    // When the handle script path equals the local endpoint, the message is
                    // broadcast as JSON to a conversation screen instead of calling the server.
                    handledJsInfo.getPath() -> {
                        // Broadcast message info
                        AppContainer.localBroadcaster.sendBroadcast(
                                Intent("notify_or_reload_conversation")
                                        .putExtra("message_info",
                                                JsonMapperProvider.getObjectMapper().writeValueAsString(messageData))
                        )
                        // when broadcast was sent, return true, so notification is not displayed here
                        true
                    }
                    else -> {
                        try {
                            // A blocking call, run within the IO dispatcher block.
                            val result: Response = AppContainer.okHttpClientProvider().newCall(buildRequest(handledJsInfo)).execute()
                            val resultBody: ResponseBody? = result.body
                            // A failed or bodiless response is closed and turned into an
                            // exception, so it reaches the fallback in the catch.
                            if (!result.isSuccessful || resultBody == null) {
                                result.close()
                                throw IllegalStateException()
                            }
                            // The server's JSON boolean decides: true suppresses the local
                            // notification and false shows it.
                            JsonMapperProvider.getObjectMapper().readValue(resultBody.byteStream(), object : TypeReference<Boolean>() {})
                        } catch (t: Throwable) {
                            Timber.d(t, "Unable to handle-message js: ${handledJsInfo.getPath()}")
                            // without notification js info or message there is nothing to show, so treat it as handled
                            messageData.notificationJsInfo == null || messageData.message == null
                        }
                    }
                }
            }

            // Script may return `false` so we are handling the notification display edge case here
            if (!handled) {
                // Reached both when the script replied false and when the local checks returned
                // false.
                messageData.let {
                    NotificationPoster.showMessageNotification(it.notificationId, it.message, it.notificationJsInfo, content)
                }
            }
        }
    }
}
