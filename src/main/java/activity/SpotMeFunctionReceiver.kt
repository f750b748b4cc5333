package activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.api.PrireRoUri

/**
 * Runs the function a local broadcast names, as a URI in "target" or as a map in
 * "target_object", on the screen the nav host shows; without a shown screen it is dropped.
 */
class SpotMeFunctionReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {

    var intentFilter: IntentFilter? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment ?: return
        val target = intent?.getStringExtra("target")
        val targetObject = intent?.getSerializableExtra("target_object") as? Map<*, *>
        val uri = when {
            target != null -> PrireRoUri.parse(target)
            targetObject != null -> @Suppress("UNCHECKED_CAST") PrireRoUri.fromParams(targetObject as Map<String, Any>)
            else -> return
        }
        uri.toFunction().execute(fragment)
    }
}
