/*
 * Holds a timestamp and the milliseconds since the last NTP sync, or null.
 */
package clock

data class ClockSnapshot(
    val timestamp: Long,
    val timeSinceLastNtpSyncMs: Long?,
)
