/*
 * Runs DatePickerAction against a real FragmentManager, digs the CalendarConstraints out of the
 * shown picker's arguments and asks its date validator which days it accepts.
 */
package app.ui.compose2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.prirero.android.FakeAndroidKeyStore
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A date field's picker (the meeting form's date) offers today and no earlier day, also west of UTC. */
@RunWith(RobolectricTestRunner::class)
class DatePickerActionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun todayCanBePickedInAZoneWestOfUtc() {
        // A zone west of UTC: late in its evening the UTC date is already the next day, so a local
        // day and a UTC day can differ.
        val zone = DateTimeZone.forID("America/New_York")
        val now = DateTime.now(zone)
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).create().get().supportFragmentManager
        // Both lambdas do nothing, since only the picker's constraints are checked. The bound 30
        // days later stays far from the days tested.
        DatePickerAction({}, now.millis, now.plusDays(30).millis, now.millis, zone, fm) {}.invoke()
        // The picker is added by a pending transaction; until it runs, fragments is empty and
        // single() would throw.
        fm.executePendingTransactions()
        val args = fm.fragments.single().requireArguments()
        // Scans every argument value instead of relying on a key name; single() fails if none or
        // several are CalendarConstraints.
        val validator = args.keySet().map { args.get(it) }.filterIsInstance<CalendarConstraints>().single().dateValidator
        // The picker's days are the UTC midnights of the local dates.
        val today = now.toLocalDate().toDateTimeAtStartOfDay(DateTimeZone.UTC).millis
        assertTrue(validator.isValid(today))
        // One UTC day before today's midnight is yesterday, which must be refused.
        assertFalse(validator.isValid(today - DateTimeConstants.MILLIS_PER_DAY))
    }
}
