/*
 * Reads the parameters into InAppNotificationParams and stops if they are missing or have no name.
 * It emits a Notification of that name on the home feed flow, with the data or an empty map. It
 * then sends a local broadcast with the name and the raw data.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import broadcast.BroadcastManager
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.PrireRoApplication
import com.prirero.android.appreload.intents.InAppNotificationIntent
import app.feed.HomeFeedEventFlows
import app.feed.Notification
import app.services.AppContainer

class PostInAppNotificationFunction : UIPrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val parameters = getParameters(InAppNotificationParams::class.java) ?: return
        val name = parameters.name ?: return
        val notificationData = parameters.notificationData

        // Emit the notification on the home feed flow, then broadcast it locally
        val flow = (AppContainer.lazyService18.value as HomeFeedEventFlows)._mutableEvents
        val notification = Notification(
            type = name!!,
            data = notificationData.orEmpty()
        )
        // tryEmit does not suspend, and the broadcast below is sent whatever it returns.
        flow.tryEmit(notification)

        BroadcastManager.getInstance(PrireRoApplication.instance).sendBroadcast(InAppNotificationIntent(name, notificationData))
    }

    /**
     * JSON "name" and "data" map to these fields.
     */
    class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null

        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any>? = null
    }

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }
}
