/*
 * Turns a broadcast list of update kinds into one long toast. It works on a mutable copy of the
 * intent's list. When an event is active, it removes the session and menu kinds that the event
 * says should not be announced. If nothing is left, no toast is shown. A single remaining sessions
 * update gets agenda-specific text, and any other mix gets the general text.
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
import app.services.AppContainer

class SyncUpdateReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {
    override fun onReceive(ctx: Context?, intent: Intent?) {
        intent?.extras?.getStringArrayList("extras")?.also {
            var extrasList: MutableList<String>? = it?.toMutableList()
            if (extrasList != null){
                // Without an active event, nothing is filtered and every received kind counts.
                if (AppContainer.domainManagerProvider().hasActiveEvent()){
                    val event = AppContainer.domainManagerProvider().getActiveEvent()
                    if (!event.shouldShowAgendaContentUpdateMessages){
                        // MutableList.remove returns false when the item is absent, so no contains
                        // check is needed. It also removes only the first occurrence.
                        extrasList.remove("SESSIONS_UPDATE")
                    }
                    if (!event.shouldShowMenuContentUpdateMessages && extrasList.contains("MENU_UPDATE")){
                        extrasList.remove("MENU_UPDATE")
                    }
                }
                // For example, ["SESSIONS_UPDATE"] with agenda messages turned off ends up empty
                // here, so the receiver returns without showing a toast.
                if (extrasList.isEmpty()) return
                val extras : List<String> = extrasList!!.toList()
                val inflater = activity.layoutInflater
                val layout = inflater.inflate(R.layout.online_toast, null)
                with(layout.findViewById<TextView>(R.id.toast_message)!!) {
                    // ["SESSIONS_UPDATE"] takes this branch. ["SESSIONS_UPDATE", "MENU_UPDATE"]
                    // and ["MENU_UPDATE"] both get the general navigation text.
                    if(extras.size == 1 && extras.first() == "SESSIONS_UPDATE"){
                        text = AppContainer.userSessionServiceProvider().translate("event_state_changes.agenda_sessions")
                    }else{
                        text = AppContainer.userSessionServiceProvider().translate("event_state_changes.nav_spotman")
                    }
                }
                with (Toast(activity)) {
                    val topMargin = Resources.getSystem().displayMetrics.density * 64
                    setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, (topMargin + 0.5f).toInt())
                    duration = Toast.LENGTH_LONG
                    view = layout
                    show()
                }
            }
        }

    }
}
