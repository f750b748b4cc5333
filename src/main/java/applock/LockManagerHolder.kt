package applock

/** The one app-lock manager; AppContainer.appLockProvider() creates it under this class's lock. */
object LockManagerHolder {
    @JvmField
    var instance: LockManager? = null
}
