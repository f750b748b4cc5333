/*
 * Keeps one process-wide wrapper around the application's LocalBroadcastManager, created on the
 * first getInstance and reused after that. Every send and register call goes straight through to
 * it.
 */
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's in-process broadcasts, over the LocalBroadcastManager of the application. */
class BroadcastManager private constructor(private val local: LocalBroadcastManager) {

    fun sendBroadcast(intent: Intent): Boolean = local.sendBroadcast(intent)

    /**
     * send and action are plain aliases of sendBroadcast. Each returns true when at least one
     * registered receiver matched the intent.
     */
    fun send(intent: Intent): Boolean = sendBroadcast(intent)

    fun action(intent: Intent): Boolean = sendBroadcast(intent)

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) = local.registerReceiver(receiver, filter)

    fun unregisterReceiver(receiver: BroadcastReceiver) = local.unregisterReceiver(receiver)

    companion object {
        @Volatile private var instance: BroadcastManager? = null

        @JvmStatic
        fun getInstance(context: Context): BroadcastManager =
            instance ?: synchronized(this) {
                // The volatile read skips the lock once the instance exists. The second check
                // inside synchronized stops two racing threads from creating two wrappers.
                instance ?: BroadcastManager(LocalBroadcastManager.getInstance(context)).also { instance = it }
            }
    }
}
