/*
 * Handles sync callbacks by kind. Kind 0 runs post-sync startup work in a fixed order and then
 * posts a completion event. Other kinds pass the event to the SyncFragment and return its result.
 */
package sync.loading

import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.SyncViewModel
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.models.DeviceStatus

class SyncEventCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * kind 0 needs a SyncViewModel target and a PrireRoEvent argument; any other kind needs a
     * SyncFragment and a SyncEvent. A wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as SyncViewModel
                p1 as PrireRoEvent

                // Device status, load scripts, the socket connection and content updates are all
                // started before loadNavDoc is called.
                DeviceStatus.updateDeviceStatusDocument()
                AppContainer.appScriptsExecutorProvider().executeOnLoadAppScripts()
                AppContainer.webSocketManagerProvider().connect(null, true)
                viewModel.contentUpdateManager.start(true)

                // LoadingCompleteSync is posted only when loadNavDoc returns a non-null document;
                // on null nothing further happens.
                viewModel.loadNavDoc()?.let { doc ->
                    viewModel.postSyncEvent(LoadingCompleteSync(doc))
                }

                return Unit
            }
            else -> return (target as SyncFragment).manageSyncAction(p1 as SyncEvent)
        }
    }
}
