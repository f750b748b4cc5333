package app.lock

import com.prirero.android.lock.data.LockProperties

/** Told the app lock's properties. */
interface LockPropertiesListener {
    fun setLockProperties(lockProperties: LockProperties)
}
