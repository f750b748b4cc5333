/*
 * Handles a push that carries event and person ids plus app-script data. It checks the fields,
 * then works on a coroutine. When scan flags are set and the event is already active, it runs the
 * script right away. Otherwise it stores the script as JSON in encrypted prefs under the event's
 * key and posts a high-priority notification. It then hands a canceller to the helper to run when
 * the event becomes available.
 */
package com.prirero.android.services.gcm.strategies

import android.os.Bundle
import androidx.core.content.edit
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.JsonMapperProvider
import app.i18n.NotificationPoster
import app.i18n.NotificationsHolder
import app.i18n.ScanFlags
import app.notifications.ContentNotificationHandler
import app.notifications.NotificationCanceller
import app.services.AppContainer
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Arrays

class LiveAppScriptStrategy(content: LiveAppScriptContent) :
    ContentNotificationHandler<LiveAppScriptContent.LiveAppScriptsData>(content) {

    override fun handle() {

        val poster: NotificationPoster = NotificationsHolder.notificationPoster

        // Pushes without data are only logged; nothing is stored or posted.
        if (content.data == null) {
            Timber.e("Got app scripts push without the data: $content")
            return
        }

        val eventId = content.eventId
        val personId = content.personId
        val data = content.data.nonActiveEventMessage
        val appScriptInfo = content.data.appScriptInfo

        // All four values must be present, or the push is dropped after logging.
        if (eventId == null || personId == null || appScriptInfo == null || data == null) {
            Timber.e("Malformed push app scripts data: $content")
        } else {
            scope.launch(exceptionHandler) {
                // On this path the script runs at once, and nothing is stored or posted.
                if (ScanFlags.isSet()) {
                    if (AppContainer.appHelperProvider().isEventActive(eventId, personId)) {
                        NotificationPoster.executeAppScript(appScriptInfo, null, null)
                        return@launch
                    }
                }
                // A missing event throws, so the failure goes to exceptionHandler.
                val event = domain.getEvent(eventId, personId)
                    ?: throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
                val appScriptAsString =
                    JsonMapperProvider.objectMapper().writeValueAsString(appScriptInfo)
                // The key is event.appEIDPID, so a later push for the same event overwrites the
                // stored script.
                AppContainer.createEncryptedPrefs("legal_encrypted_shared_prefs").edit {
                    putString(event.appEIDPID, appScriptAsString)
                }
                val title = data.title
                val body = data.body
                val push = Bundle().apply {
                    putString("event_id", content.eventId)
                    putString("person_id", content.personId)
                    putBoolean("live_interactivity", true)
                }

                val notification = NotificationPoster.buildNotification(NotificationHelper.Priority.HIGH, title, body, push).build()
                // The id hashes the eventId and personId pair, so repeat pushes for one pair
                // replace the notification instead of stacking.
                NotificationPoster.postNotification(
                    Arrays.hashCode(arrayOf(content.eventId, content.personId)),
                    notification
                )
                AppContainer.appHelperProvider().whenEventAvailable(event, NotificationCanceller(poster, content))
            }
        }
    }
}
