/*
 * Builds EventRowInfo rows directly and checks getTimeStatus against one fixed instant, then
 * checks the ProductionToTestingStage filter. The event helper fixes the type to EVENT, so only
 * the dates and the stage vary from case to case.
 */
package app.eventlist.model

import com.prirero.android.domain.data.model.PrireRoEvent
import app.eventlist.state.ProductionToTestingStage
import com.prirero.android.events.eventlist.data.EventTimeStatus
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The event list's filters sort each row into testing, current, upcoming, past or unknown. */
class EventRowInfoTimeStatusTest {

    /**
     * Taken once per instance; every case sits at least a day from it, so the time spent running
     * the test cannot move a result.
     */
    private val now = DateTime.now()

    private fun event(start: DateTime?, end: DateTime?, stage: EventRowInfo.StageStatus? = null) =
        EventRowInfo(type = EventRowInfo.Type.EVENT, eventStart = start, eventEnd = end, stage = stage)

    @Test
    fun eventsAreSortedByStageThenDates() {
        // The stage wins over the dates: this row ended 8 days ago, yet it is TESTING, not PAST.
        assertEquals(EventTimeStatus.TESTING, event(now.minusDays(9), now.minusDays(8), EventRowInfo.StageStatus.TESTING).getTimeStatus())
        // UNKNOWN_DATE_TIME as the start gives UNKNOWN even though the end lies a day ahead.
        assertEquals(EventTimeStatus.UNKNOWN, event(PrireRoEvent.UNKNOWN_DATE_TIME, now.plusDays(1)).getTimeStatus())
        assertEquals(EventTimeStatus.PAST, event(now.minusDays(3), now.minusDays(1)).getTimeStatus())
        assertEquals(EventTimeStatus.UPCOMING, event(now.plusDays(1), now.plusDays(2)).getTimeStatus())
        assertEquals(EventTimeStatus.CURRENT, event(now.minusDays(1), now.plusDays(1)).getTimeStatus())
        // A row with neither start nor end counts as CURRENT.
        assertEquals(EventTimeStatus.CURRENT, event(null, null).getTimeStatus())
    }

    @Test
    fun headersTakeTheirStatusFromTheirIdAndUnknownIdsArePast() {
        // A header's status comes from its id: "Upcoming" maps to UPCOMING, and an id that matches
        // nothing, such as "later", falls back to PAST.
        assertEquals(EventTimeStatus.UPCOMING, EventRowInfo(id = "Upcoming", type = EventRowInfo.Type.HEADER).getTimeStatus())
        assertEquals(EventTimeStatus.PAST, EventRowInfo(id = "later", type = EventRowInfo.Type.HEADER).getTimeStatus())
    }

    @Test
    fun productionRowsAreSwitchedToTestingAndOthersKept() {
        val production = event(now.minusDays(1), now.plusDays(1), EventRowInfo.StageStatus.PRODUCTION)
        // A PRODUCTION row comes back with its stage set to TESTING.
        assertEquals(EventRowInfo.StageStatus.TESTING, ProductionToTestingStage().apply(production).stage)
        val testing = event(now.minusDays(1), now.plusDays(1), EventRowInfo.StageStatus.TESTING)
        // assertSame: a row already in testing is returned as the very same instance, not as a
        // copy.
        assertSame(testing, ProductionToTestingStage().apply(testing))
    }
}
