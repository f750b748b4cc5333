package pushtoken

import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.pushtoken.PushToken
import device.DeviceIdentity
import text.StringTable

internal class PushTokenStore {
    val pushPrefs = AppContainer.createEncryptedPrefs(StringTable.get(413))
    val retryPrefs = AppContainer.createEncryptedPrefs("push_token_retry_preferences")
    val deletePrefs = AppContainer.createEncryptedPrefs("push_token_delete_failed_preferences")
    val appVersionPrefs = AppContainer.createEncryptedPrefs("app_version_preferences")

    fun saveToken(event: PrireRoEvent, pushToken: PushToken) {
        val prefsKey = prefsKey(event)
        pushPrefs.edit().putString(prefsKey, pushToken.pushTokenId).apply()
        // Stored under the same key as the token, so both entries are keyed by eid, pid and
        // device id together.
        appVersionPrefs.edit().putString(prefsKey, "2.39.1").apply()
    }

    companion object {
        /**
         * The three parts (eid, pid, device id) are joined with no separator.
         */
        @JvmStatic
        fun prefsKey(event: PrireRoEvent): String = "${event.eid}${event.pid}${DeviceIdentity.deviceId()}"
    }
}
