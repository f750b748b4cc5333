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

internal class DisplayMessageStrategy : NotificationStrategy() {

    override suspend fun handlePushNotification() {
        validate()
        val content = data
        Timber.d("Recieved message for: ${content.eventId} / ${content.personId}, id: ${(content.data as DisplayMessageContent.MessageData).notificationId}")

        val messageData = content.data as DisplayMessageContent.MessageData
        // True means the push was fully dealt with here, so no system notification is posted
        // below.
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
                    // Lookup order is notification params before handle-message params, "_id"
                    // before "id". If none is a String, no seen event is tracked.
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
            event?.let { AppContainer.analyticsServiceProvider.trackEvent(it) }

            // Without the flag set or a handle-message script, fall through to the regular
            // notification.
            if (!ScanFlags.isSet() || handledJsInfo == null) return@withContext false
            if (!AppContainer.appHelperProvider.isEventActive(content.eventId, content.personId)) return@withContext false

            return@withContext when (endpoint) {
                // When the current endpoint is the script's own path, listeners reload in place
                // instead of running the script over HTTP.
                handledJsInfo.path -> {
                    // Broadcast message info
                    AppContainer.localBroadcasterProvider.sendBroadcast(
                            Intent("notify_or_reload_conversation")
                                    .putExtra("message_info",
                                            JsonMapperProvider.getObjectMapper().writeValueAsString(messageData))
                    )
                    // when broadcast was sent, return true, so notification is not displayed here
                    true
                }
                else -> {
                    try {
                        val result: Response = AppContainer.okHttpClientProvider.newCall(buildRequest(handledJsInfo)).execute()
                        val resultBody: ResponseBody? = result.body()
                        // A failed status or missing body is routed into the catch so it gets the
                        // same fallback as a network error.
                        if (!result.isSuccessful || resultBody == null) throw IllegalStateException()
                        // The script's JSON boolean decides: false still shows the notification.
                        JsonMapperProvider.getObjectMapper().readValue(resultBody.byteStream(), object : TypeReference<Boolean>() {})
                    } catch (t: Throwable) {
                        Timber.d(t, "Unable to handle-message js: ${handledJsInfo.path}")
                        // without notification js info or message there is nothing to show, so treat it as handled
                        messageData.notificationJsInfo == null || messageData.message == null
                    }
                }
            }
        }

        // Script may return `false` so we are handling the notification display edge case here
        if (!handled) {
            messageData.let {
                NotificationPoster.showMessageNotification(it.notificationId, it.message, it.notificationJsInfo, content)
            }
        }
    }
}
