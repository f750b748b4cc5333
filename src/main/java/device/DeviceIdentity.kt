package device

import android.provider.Settings
import com.prirero.android.PrireRoApplication

/** The id the templates and the activation requests send for this device: its ANDROID_ID. */
object DeviceIdentity {
    @JvmStatic
    fun deviceId(): String =
        Settings.Secure.getString(PrireRoApplication.instance.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
