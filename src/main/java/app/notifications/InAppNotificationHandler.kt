package app.notifications

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import app.services.AppContainer

class InAppNotificationHandler(content: InAppNotificationContent) : ContentNotificationHandler(content) {

    override fun handle() {
        // A ClassCastException is thrown if data is not InAppNotificationData.
        val data = (content.data as InAppNotificationContent.InAppNotificationData)
        AppContainer.eventBus().notify(InAppNotificationIntent(data.notificationName, data.notificationData))
    }
}
