/*
 * Reads and writes a live-stream session type override in the default shared preferences, under a
 * key per active event formed from its appEIDPID. Both calls do nothing, and getSessionType
 * returns null, when there is no active event or the remote config reports no live-stream
 * visibility toggle. configurationManager must be a RemoteConfig, since both casts assume it.
 */
package app.livestream

import androidx.preference.PreferenceManager
import app.config3.ConfigurationManager
import app.config3.RemoteConfig
import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.model.livestream.LiveStream

class LiveSessionTypeOverride(
    private val repository: PrireRoRepository,
    private val configurationManager: ConfigurationManager
) {

    fun getSessionType(): LiveStream.SessionType? {
        if (!repository.hasActiveEvent()) {
            return null
        }
        if (!(configurationManager as RemoteConfig).hasLiveStreamVisibilityToggle()) {
            return null
        }
        val typeStr = PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.applicationContext).getString("SessionTypeOverrideKey" + repository.getActiveEvent().appEIDPID, null)
                ?: return null
        // The stored string is matched against each SessionType's type, so an unknown stored value
        // yields null.
        return LiveStream.SessionType.values().firstOrNull { it.type == typeStr }
    }

    fun setSessionType(type: LiveStream.SessionType?) {
        if (!repository.hasActiveEvent()) {
            return
        }
        // A null type is ignored rather than clearing the stored override.
        if (type == null) {
            return
        }
        if ((configurationManager as RemoteConfig).hasLiveStreamVisibilityToggle()) {
            PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.applicationContext)
                    .edit()
                    .putString("SessionTypeOverrideKey" + repository.getActiveEvent().appEIDPID, type.type)
                    .apply()
        }
    }
}
