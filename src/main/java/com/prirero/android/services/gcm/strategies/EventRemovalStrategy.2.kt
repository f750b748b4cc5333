package com.prirero.android.services.gcm.strategies

import android.content.Intent
import androidx.core.os.bundleOf
import com.jnj.prirero.events.R
import com.prirero.android.services.gcm.content.EventRemovalContent
import app.notifications.ContentNotificationHandler
import app.services.AppContainer
import kotlinx.coroutines.launch
import timber.log.Timber

class EventRemovalStrategy(content: EventRemovalContent)
    : ContentNotificationHandler<EventRemovalContent.EventRemovalData>(content) {

    private val authKeyHeader: String = "X-Auth-Key"

    override fun handlePushNotification() {
        val eventId = content.eventId
        val personId = content.personId
        val postRemovalMessage = content.data.postRemovalMessage
        Timber.a("Requested event to remove: $eventId / $personId")
        // navigateToCorrectDestination is suspend, so it runs inside scope; anything it throws
        // goes to exceptionHandler.
        scope.launch(exceptionHandler) {
            navigateToCorrectDestination()
        }
    }

    suspend fun navigateToCorrectDestination() {
        val accountsCount = domain.accountsCount()
        val eventsCount = domain.eventsCount()
        // With no accounts and no events left, the landing screen is the target; any remaining
        // account or event leads to the event list.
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

        AppContainer.localBroadcaster().sendBroadcast(intent)
    }
}
