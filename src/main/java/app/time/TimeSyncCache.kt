/*
 * Persists the current time, elapsed nanoseconds and offset from a time-sync response to shared
 * preferences under fixed keys. The constructor takes concrete types but exposes them as wider
 * interfaces, so saving casts back to SyncPreferences.
 */
package app.time

import storage.SyncPreferences
import sync.ListHeaderBlock
import timekeeping.Clock
import timekeeping.ResponseCache
import timing.OperationQueue

class TimeSyncCache(
    preferences: SyncPreferences,
    deviceClock: OperationQueue
) {
    val preferences: ResponseCache = preferences
    val deviceClock: Clock = deviceClock

    /**
     * Saves a response to storage
     */
    fun saveSyncResult(response: ListHeaderBlock) {
        // Locking on this instance stops two concurrent saves from interleaving their three
        // writes. Each apply is still a separate asynchronous commit.
        synchronized(this) {
            val currentValue = response.currentTimeMs
            (preferences as SyncPreferences).sharedPreferences.edit().putLong("com.lyft.kronos.cached_current_time", currentValue).apply()
            val elapsedValue = response.elapsedTimeNanos
            (preferences as SyncPreferences).sharedPreferences.edit().putLong("com.lyft.kronos.cached_elapsed_time", elapsedValue).apply()
            val sntpOffset = response.offsetMs
            (preferences as SyncPreferences).sharedPreferences.edit().putLong("com.lyft.kronos.cached_offset", sntpOffset).apply()
        }
    }
}
