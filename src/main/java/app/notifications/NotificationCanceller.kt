/*
 * Listens for a PrireRo event; when one arrives, it passes the event to
 * AppHelpers.runPendingAppScript and then cancels the system notification posted for this content,
 * using the id derived from the content's event and person ids.
 */
package app.notifications

import android.app.NotificationManager
import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.NotificationContent
import app.network.interceptor.AppHelpers
import app.i18n.NotificationPoster
import app.i18n.PrireRoEventListener
import java.util.Arrays

class NotificationCanceller(val cancelTarget: NotificationPoster, val content: NotificationContent<*>) : PrireRoEventListener {

    override fun onEvent(event: PrireRoEvent) {
        AppHelpers.runPendingAppScript(event)
        // The pending notification was posted under the hash of its event and person ids
        val target: TargetEventInfo = content
        // Arrays.hashCode depends on order, so the poster must hash eventId before personId to get
        // the same id; a null id hashes as 0.
        val notificationId = Arrays.hashCode(arrayOf(target.eventId, target.personId))
        (PrireRoApplication.instance.getSystemService("notification") as NotificationManager).cancel(notificationId)
    }
}
