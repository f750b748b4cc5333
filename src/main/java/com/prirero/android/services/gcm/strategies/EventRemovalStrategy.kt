/*
 * Handles a push asking to remove a stored event. It finds the local event whose appEIDPID matches
 * the pushed event and person ids, asks that event's server to revoke the activation, then deletes
 * the event locally. If the push carries a message, it is shown as an in-app dialog when the
 * removed event was active and the app is in the foreground. Otherwise it is shown as a
 * high-priority notification.
 */
package com.prirero.android.services.gcm.strategies

import android.content.Intent
import androidx.core.os.bundleOf
import app.i18n.ActivityTracker2
import app.i18n.NotificationPoster
import com.jnj.prirero.events.R
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.postResponseCall
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import app.notifications.ContentNotificationHandler
import app.services.AppContainer
import kotlinx.coroutines.launch
import timber.log.Timber

class EventRemovalStrategy(content: EventRemovalContent)
    : ContentNotificationHandler<EventRemovalContent.EventRemovalData>(content) {

    private val authKeyHeader: String = "X-Auth-Key"

    override fun handle() {
        val eventId = content.eventId
        val personId = content.personId
        val postRemovalMessage = content.data.postRemovalMessage
        Timber.d("Requested event to remove: $eventId / $personId")
        scope.launch(exceptionHandler) {
            val events = domain.getAllEvents()
            // The active event is read before deletion so it can still be compared afterwards.
            val activeEvent = events.firstOrNull { it.activeEvent }
            // Keys are joined as eventId-personId, e.g. ids 12 and 34 match appEIDPID 12-34.
            val removedEvent = events.firstOrNull {
                it.appEIDPID == eventId + "-" + personId
            }
                    ?: return@launch // do nothing if there is no such event

            val url = ApiUrls.eidApiUrlBuilder(removedEvent.nodeUrl, removedEvent.eid)
                    .append("/revoke-activation").toString()

            // Sends the removed event's own auth key. If this call throws, the exception handler
            // takes it and the local delete below does not run.
            domain.postResponseCall(url, emptyMap(), mapOf(authKeyHeader to removedEvent.authKey))

            domain.deleteEvent(removedEvent)

            val isActiveEventRemoved = removedEvent.appEIDPID == activeEvent?.appEIDPID

            if (postRemovalMessage != null) {

                val inAppTitle = postRemovalMessage.title
                val inAppMessage = postRemovalMessage.body

                // Show generic IN APP notification dialog if this event
                // is the active one and app is openned or reopened
                if (isActiveEventRemoved && ActivityTracker2.isInForeground()) { // foreground
                    // kill polling
                    AppContainer.syncManagerProvider().startJob?.cancel()
                    // Dialog title and body travel as extras under InAppDialog keys for a receiver
                    // of this action.
                    val intent = Intent("com.prirero.android.services.IN_APP_DIALOG_ACTION").putExtras(bundleOf(
                            "InAppDialog.title" to inAppTitle,
                            "InAppDialog.body" to inAppMessage))
                    AppContainer.localBroadcaster.sendBroadcast(intent)
                    // Afterwards routes away from the deleted event's screens.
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

    /**
     * Broadcasts a navigation request that pops to the root. The counts are read after deletion,
     * so they exclude the removed event.
     */
    suspend fun navigateToCorrectDestination() {
        val accountsCount = domain.getAccountsCount()
        val eventsCount = domain.getEventsCount()
        // E.g. 0 accounts and 0 events go to the landing screen, while 1 account and 0 events go
        // to the event list.
        val destId: Int =
            if (accountsCount + eventsCount == 0) R.id.to_fragment_landing else R.id.fragment_event_list

        val intent =
            Intent("com.prirero.android.services.NAVIGATE_TO_ACTION")
        intent.putExtras(
            bundleOf(
                "Navigation.destId" to destId,
                "Navigation.popToRoot" to true
            )
        )

        AppContainer.localBroadcaster.sendBroadcast(intent)
    }
}
