package app.lock

/** Keeps the app lock's data on the device. */
interface LockStore {
    fun storeLocalData()
}
