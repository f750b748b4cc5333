/*
 * Receives Firebase Cloud Messaging pushes and routes each data payload to a handler. All data
 * entries are first copied into a Bundle. If the bundle has a "json_content" entry, that JSON is
 * parsed into a NotificationContent, and its notificationType picks a strategy or handler. Without
 * that entry, the bundle goes to NotificationActionTask instead. A token refresh only triggers a
 * device status document update and a log line.
 */
package com.prirero.android.firebase

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.services.gcm.strategies.DisplayMessageStrategy
import com.prirero.android.services.gcm.strategies.EventRemovalStrategy
import com.prirero.android.services.gcm.strategies.LiveAppScriptStrategy
import com.prirero.android.utils.JsonMapperProvider
import app.notifications.BaseNotificationHandler
import app.notifications.InAppNotificationHandler
import app.notifications.NotificationActionTask
import app.notifications.UnknownNotificationHandler
import timber.log.Timber
import java.io.IOException

class PrireRoFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Handle FCM messages here.
        if (remoteMessage.data.isNotEmpty()) {
            val bundle = Bundle()
            for (data in remoteMessage.data) {
                // Keys and values are copied as strings, so handlers read the same map through
                // Bundle.getString.
                bundle.putString(data.key, data.value)
            }
            // The let block ends in a return, so the JSON path and the NotificationActionTask path
            // below never both run for one message.
            bundle.getString("json_content")?.let {
                var notificationContent: NotificationContent<*>
                try {
                    // The concrete subclass comes from the mapper's configuration of
                    // NotificationContent. Unreadable JSON falls back to
                    // UndefinedNotificationContent and is only logged at debug level, not
                    // rethrown.
                    notificationContent = JsonMapperProvider.objectMapper().readValue(it, NotificationContent::class.java)
                } catch (e: IOException) {
                    notificationContent = UndefinedNotificationContent()
                    Timber.d(e, "Unable to read json data.")
                }

                // Both the null type and any type not listed here hand the raw bundle, not the
                // parsed content, to UnknownNotificationHandler.
                val handler: BaseNotificationHandler = when (notificationContent.notificationType) {
                    // Each cast assumes the parsed subclass matches its notificationType. A
                    // mismatch throws ClassCastException here.
                    NotificationType.EVEN_REMOVAL -> EventRemovalStrategy(notificationContent as EventRemovalContent)
                    NotificationType.LIVE_APP_SCRIPT -> LiveAppScriptStrategy(notificationContent as LiveAppScriptContent)
                    NotificationType.DISPLAY_NOTIFICATION -> DisplayMessageStrategy(notificationContent as DisplayMessageContent)
                    NotificationType.IN_APP_NOTIFICATION -> InAppNotificationHandler(notificationContent as InAppNotificationContent)
                    null -> UnknownNotificationHandler(bundle)
                    else -> UnknownNotificationHandler(bundle)
                }
                handler.handle()
                return
            }

            // This is reached only when the payload has no "json_content" key.
            val task = NotificationActionTask(bundle)
            task.handle()
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Runs after the superclass hook, so the status document is refreshed on every token the
        // service is given.
        DeviceStatus.updateDeviceStatusDocument()
        Timber.d("FCM token received.")
    }
}
