/*
 * Turns an in-app notification payload into a local broadcast of its notification name and data.
 */
package app.notifications

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import app.services.AppContainer

class InAppNotificationHandler(content: InAppNotificationContent) : ContentNotificationHandler<InAppNotificationContent.InAppNotificationData>(content) {

    override fun handle() {

        val data = (content.data as InAppNotificationContent.InAppNotificationData)
        // handle() does nothing except send the intent, so any reaction to the notification
        // happens in the receivers registered with the local broadcaster.
        AppContainer.localBroadcaster.send(InAppNotificationIntent(data.notificationName, data.notificationData))
    }
}
