package app.lockstate

import com.prirero.android.lock.data.LockProperties

/** Receives the app lock's properties once the lock manager has them. */
interface LockPropertiesListener {
    fun onLockPropertiesLoaded(lockProperties: LockProperties?)
}
