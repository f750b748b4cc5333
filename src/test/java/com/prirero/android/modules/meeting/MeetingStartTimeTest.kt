/*
 * Checks NewMeetingViewModel.roundUpStartTime with 15-minute slots in UTC. The test passes the
 * current time, an earliest allowed start, the slot length, a flag and the zone, and compares the
 * results with fixed instants.
 */
package com.prirero.android.modules.meeting

import com.prirero.android.modules.meeting.NewMeetingViewModel.Companion.roundUpStartTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

/** A new meeting starts on the next slot boundary, not before the earliest allowed start. */
class MeetingStartTimeTest {

    private val utc = DateTimeZone.UTC
    /**
     * One slot, 15 minutes, in milliseconds: 900,000.
     */
    private val quarter = 15 * 60_000L
    /**
     * All instants fall in one month in UTC; only the day, hour and minute vary.
     */
    private fun at(day: Int, hour: Int, minute: Int) = DateTime(2026, 3, day, hour, minute, utc).millis

    @Test
    fun startRoundsUpToTheNextSlotAndRespectsTheEarliestStart() {
        val now = at(2, 9, 7)
        // The earliest start lies the evening before, so it does not apply: 9:07 rounds up to the
        // next quarter, 9:15.
        assertEquals(at(2, 9, 15), roundUpStartTime(now, at(1, 18, 0), quarter, false, utc))
        // The earliest start, 10:50, is later than now, so it is rounded up instead, to 11:00.
        assertEquals(at(2, 11, 0), roundUpStartTime(now, at(2, 10, 50), quarter, false, utc))
        // With the flag true and an earliest start of 8:00 two days later, the result is that
        // earliest start itself.
        assertEquals(at(4, 8, 0), roundUpStartTime(now, at(4, 8, 0), quarter, true, utc))
    }
}
