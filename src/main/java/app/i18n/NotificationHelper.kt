/*
 * Shows a short in-app notification by packing a title, white text, a background color, a default
 * action and a duration into an Intent and handing it to the broadcaster from AppContainer.
 * Success and error differ only in the background color.
 */
package app.i18n

import android.content.Intent
import androidx.core.os.bundleOf
import broadcast.BroadcastManager
import app.services.AppContainer
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

class NotificationHelper {
    /**
     * Fetched once, when the helper is constructed, and reused for every notification this
     * instance sends.
     */
    private val notifier: BroadcastManager = AppContainer.localBroadcasterProvider()

    fun showSuccess(title: String) {
        sendNotification(title, isError = false)
    }

    fun showError(title: String) {
        sendNotification(title, isError = true)
    }

    private fun sendNotification(title: String, isError: Boolean) {
        val foregroundColor = "#FFFFFF"

        val backgroundColor = if (isError) {
            "#FF3E33"
        } else {
            "#1F9449"
        }

        val bundle = bundleOf(
            "data" to InAppNotificationContent(title, "", null),
            "notification_style" to InAppNotificationStyle(
                null,
                "",
                foregroundColor,
                backgroundColor,
                "",
                ""
            ),
            "notification_action" to InAppAction(),
            "notification_duration" to 5
        )
        // The extras travel under this action string, so changing it or any bundle key must be
        // matched wherever that action is handled.
        val intent = Intent("com.prirero.android.services.IN_APP_NOTIFICATION_ACTION")
        intent.putExtras(bundle)
        notifier.action(intent)
    }
}
