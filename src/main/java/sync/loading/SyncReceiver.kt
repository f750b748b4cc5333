/*
 * One receiver class serving two broadcasts: kind 0 calls safelyExecuteBeforeStartNav, and other
 * kinds re-theme _navView if it is non-null.
 */
package sync.loading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prirero.android.fragments.sync.SyncFragment

class SyncReceiver(
    val fragment: SyncFragment,
    val kind: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> fragment.safelyExecuteBeforeStartNav()
            else -> fragment._navView?.reThemeViews()
        }
    }
}
