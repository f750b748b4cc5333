package websocket

import android.content.Intent
import androidx.core.os.bundleOf
import app.i18n.ValueConverter
import app.services.AppContainer
import app.util.MapUtils
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

/**
 * The formatted path is passed as signalType, so this receives signals of type
 * notifications/showInAppNotification/<pid>.
 */
internal class InAppNotificationListener(inAppTitleFormat: String, inAppPathFormat: String) :
        AppSignalListener(inAppTitleFormat, inAppPathFormat) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        (signal["notificationPayload"] as? Map<String, Any>)?.let { payload ->
            val notification = payload["message"] as Map<String, Any>
            val appNotification = InAppNotificationContent(
                    title = MapUtils.getString("title", notification),
                    message = MapUtils.getString("body", notification),
            )
            val style = InAppNotificationStyle(
                    icon = MapUtils.getString("icon", payload),
                    iconColor = MapUtils.getString("iconColor", payload),
                    contentBackgroundColor = MapUtils.getString("backgroundColor", payload),
                    contentColor = MapUtils.getString("contentColor", payload),
            )
            // A missing or unconvertible duration becomes 0.
            val duration = if (payload.containsKey("duration")) ValueConverter.toIntOrDefault(0, payload["duration"]) else 0
            // Triggering this action does nothing.
            val action = InAppAction(
                    directAction = {}
            )
            val bundle = bundleOf(
                    "data" to appNotification,
                    "notification_style" to style,
                    "notification_action" to action,
                    "notification_duration" to duration,

                    )
            // Sent only through the app-local broadcaster; receivers read the four extras by the
            // keys in the bundle above.
            val intent = Intent("com.prirero.android.services.IN_APP_NOTIFICATION_ACTION")
            intent.putExtras(bundle)
            AppContainer.localBroadcaster.sendBroadcast(intent)
        }
    }
}
