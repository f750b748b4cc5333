package app.lock

import com.prirero.android.lock.data.LockProperties

/** The app lock's current properties, once they are known. */
class LockState {
    var lockProperties: LockProperties? = null
}
