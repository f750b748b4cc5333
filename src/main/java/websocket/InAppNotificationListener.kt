/*
 * Turns a received signal's notificationPayload into in-app notification content, style, action
 * and duration, packs them into a bundle and sends them as a local broadcast for whatever receiver
 * handles that action.
 */
package websocket

import android.content.Intent
import androidx.core.os.bundleOf
import app.i18n.ValueConverter
import app.services.AppContainer
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

/**
 * The title format becomes the listener id and the path format becomes the signal type that the
 * manager registers under.
 */
internal class InAppNotificationListener(inAppTitleFormat: String, inAppPathFormat: String) :
        AppSignalListener(inAppTitleFormat, inAppPathFormat) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        // Required by the base class's CallSuper annotation.
        super.onSignalReceived(signal)
        (signal["notificationPayload"] as? Map<String, Any>)?.let { payload ->
            val notification = payload["message"] as Map<String, Any>
            val appNotification = InAppNotificationContent(
                    title = ValueConverter.toStringOrEmpty(notification["title"]),
                    subtitle = ValueConverter.toStringOrEmpty(notification["body"]),
            )
            val style = InAppNotificationStyle(
                    iconUrl = ValueConverter.toStringOrEmpty(payload["icon"]),
                    iconColor = ValueConverter.toStringOrEmpty(payload["iconColor"]),
                    textColor = ValueConverter.toStringOrEmpty(payload["contentColor"]),
                    backgroundColor = ValueConverter.toStringOrEmpty(payload["backgroundColor"]),
            )
            // An absent duration key gives 0.
            val duration = if (payload.containsKey("duration")) ValueConverter.toIntOrDefault(0, payload["duration"]) else 0
            val action = InAppAction(
                    clickAction = {}
            )
            val bundle = bundleOf(
                    "data" to appNotification,
                    "notification_style" to style,
                    "notification_action" to action,
                    "notification_duration" to duration,

                    )
            // Receivers must match this action string and the bundle keys above to read the
            // notification.
            val intent = Intent("com.prirero.android.services.IN_APP_NOTIFICATION_ACTION")
            intent.putExtras(bundle)
            AppContainer.localBroadcaster.sendBroadcast(intent)
        }
    }
}
