/*
 * Handles each incoming event. It restarts content updates, records the event id and time on the
 * sync manager, and broadcasts a home update when the nav entry's id differs from currentEid.
 */
package sync

import android.content.Intent
import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.manager.SyncManager
import org.joda.time.DateTime
import text.StringTable
import timber.log.Timber

class HomeUpdateListener(
    val syncManager: SyncManager,
    val currentEid: String,
) : (PrireRoEvent) -> Unit {

    override fun invoke(it: PrireRoEvent) {
        syncManager.contentUpdateManager.start(true)
        syncManager.lastEventId = it.eid
        syncManager.lastSyncTime = DateTime.now()

        // broadcast a home update when the nav's id differs from the current one
        val nav = it.allNavs[StringTable.get(3563)] as? Map<String, Any>
        // A missing nav map or a non-string id gives an empty id. For example, id "abc" against
        // currentEid "abc" sends nothing.
        val navId = nav?.get("_id") as? String ?: ""
        if (navId != currentEid) {
            Timber.d("send update")
            AppContainer.localBroadcaster.send(Intent("com.prirero.android.services.HOME_UPDATE"))
        }
    }
}
