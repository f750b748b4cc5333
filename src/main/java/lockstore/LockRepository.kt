package lockstore

import app.lock.LockManagerHolder
import app.lock3.LockCredentials
import app.lock.LockPropertiesListener
import app.services.AppContainer
import com.prirero.android.utils.JsonMapperProvider
import timber.log.Timber

/**
 * The app lock's stored state, in encrypted preferences: the credentials (as JSON) and the
 * attempts left, -1 while none has failed.
 */
abstract class LockRepository {

    private val prefs by lazy { AppContainer.createEncryptedPrefs("app_lock_secure_preferences") }

    fun getLockCredentials(): LockCredentials? = try {
        prefs.getString("lock_credentials", null)?.let {
            JsonMapperProvider.objectMapper().readValue(it, LockCredentials::class.java)
        }
    } catch (exc: Exception) {
        Timber.e(exc)
        null
    }

    /** Saves credentials; onSaved learns whether they were written. */
    fun saveLockCredentials(credentials: LockCredentials, onSaved: (Boolean) -> Unit) {
        val saved = try {
            prefs.edit().putString("lock_credentials", JsonMapperProvider.objectMapper().writeValueAsString(credentials)).apply()
            true
        } catch (exc: Exception) {
            Timber.e(exc)
            false
        }
        onSaved(saved)
    }

    fun getRemainingAttempts(): Int = prefs.getInt("remaining_attempts", -1)

    fun setRemainingAttempts(count: Int) = prefs.edit().putInt("remaining_attempts", count).apply()

    /** Back to no failed attempt: the lock's own limit applies again. */
    fun resetRemainingAttempts() = setRemainingAttempts(-1)

    /** Gives listener the lock properties the lock screen controller holds, once there are some. */
    fun registerCallback(listener: LockPropertiesListener) {
        LockManagerHolder.manager.lockProperties?.let(listener::setLockProperties)
    }
}
