/*
 * Handles a broadcast connection-state string extra for the activity it is built with. When the
 * connection comes back, it shows a short toast with translated text. When the connection is lost,
 * it shows an offline dialog, or it switches the bottom bar to home if the fragment manager has
 * already saved its state. A missing extra or any other value does nothing.
 */
package app.network2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.bottombar.BottomBarGlobalController
import com.prirero.android.offline.OfflineDialog
import app.services.AppContainer

class ConnectionStateReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getStringExtra("STATE_EXTRA")?.also {
            // The extra is compared exactly, so a value with a different case or extra spaces
            // falls through both branches and is ignored.
            val isConnectionRegained = it == "STATE_CONNECTION_REGAINED"
            if (isConnectionRegained) {
                val inflater = activity.layoutInflater
                val layout = inflater.inflate(R.layout.online_toast, null)
                with(layout.findViewById<TextView>(R.id.toast_message)!!) {
                    text = AppContainer.userSessionServiceProvider().translate("offline.online")
                }
                with(Toast(activity)) {
                    // This converts 64 dp to pixels, and adding 0.5 before truncating rounds to
                    // the nearest pixel. With density 1.33, 85.12 + 0.5 = 85.62 becomes 85.
                    // Because the gravity is BOTTOM, the value lifts the toast up from the bottom
                    // edge.
                    val topMargin = Resources.getSystem().displayMetrics.density * 64
                    setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, (topMargin + 0.5f).toInt())
                    duration = Toast.LENGTH_SHORT
                    view = layout
                    show()
                }
            } else if (it == "STATE_CONNECTION_LOST") {
                val fragmentManager = activity.supportFragmentManager
                // DialogFragment.show commits a fragment transaction, and a commit after the state
                // is saved throws IllegalStateException. That is why this case navigates home
                // instead.
                if (fragmentManager.isStateSaved){
                    val bottomBarController = AppContainer.bottomBarController.value as BottomBarGlobalController
                    bottomBarController.selectHome()
                } else {
                    val offlineDialog = OfflineDialog()
                    offlineDialog.show(fragmentManager, "")
                }

            }
        }
    }
}
