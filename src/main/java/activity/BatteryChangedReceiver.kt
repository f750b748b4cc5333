package activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** Keeps the battery charge (percent) from the system's battery-changed broadcasts. */
class BatteryChangedReceiver : BroadcastReceiver() {

    var intentFilter: IntentFilter? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        if (level >= 0 && scale > 0) batteryPercent = level * 100 / scale
    }

    companion object {
        /** -1 until the first broadcast arrives. */
        @Volatile
        @JvmStatic
        var batteryPercent = -1
    }
}
