package com.prirero.android.services.gcm.strategies

import android.content.Intent
import androidx.core.os.bundleOf
import app.i18n.ActivityTracker2
import app.i18n.NotificationPoster
import com.prirero.android.api.ApiUrls
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.MessageInfo
import app.services.AppContainer
import timber.log.Timber

internal class EventRemovalStrategy : NotificationStrategy(){

    override suspend fun handlePushNotification(eventId: String, personId: String, message: MessageInfo?) {

        val events = repository.getAllEvents()
        // Read before the delete below, so the active event can still be compared after removal.
        val activeEvent = events.firstOrNull { it.activeEvent }
        // Events are keyed as "<eventId>-<personId>", for example "e1" and "p2" give "e1-p2".
        val removedEvent = events.firstOrNull {
            it.appEIDPID == eventId + "-" + personId
        }
                ?: return // do nothing if there is no such event

        val url = ApiUrls.eidApiUrlBuilder(removedEvent.nodeUrl, removedEvent.eid)
                .append("/revoke-activation").toString()

        // Activation is revoked on the server before the local copy is deleted, while its node URL
        // and auth key are still available.
        repository.postResponse(url, headers = mapOf(EID_AUTH_HEADER to removedEvent.authKey))

        repository.deleteEvent(removedEvent)

        // With no active event this is false, because the removed event's key is never null.
        val isActiveEventRemoved = removedEvent.appEIDPID == activeEvent?.appEIDPID

        if (message != null) {

            val inAppTitle = message.title
            val inAppMessage = message.body

            // Show generic IN APP notification dialog if this event
            // is the active one and app is openned or reopened
            if (isActiveEventRemoved && ActivityTracker2.isInForeground) { // foreground
                // kill polling
                AppContainer.syncManagerProvider.pollingJob?.cancel()
                // The dialog is only broadcast while the app is in front. Otherwise a system
                // notification carries the same text.
                val intent = Intent("com.prirero.android.services.IN_APP_DIALOG_ACTION").putExtras(bundleOf(
                        "InAppDialog.title" to inAppTitle,
                        "InAppDialog.body" to inAppMessage))
                AppContainer.localBroadcasterProvider.sendBroadcast(intent)
                navigateToCorrectDestination()
            }
            else {
                // Show regular message notification
                NotificationPoster.postNotification(null, NotificationPoster.buildNotification(
                        NotificationHelper.Priority.HIGH, inAppTitle, inAppMessage, null)
                        .build())

            }
        }
        else {
            Timber.d("$eventId event was removed, but message data is missing -> no UI feedback")
        }
    }
}
