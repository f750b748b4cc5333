/*
 * Binds a single banner agenda row through AgendaDayRecyclerAdapter, sets a recording
 * NavController on the row view and clicks it. Online, the click broadcasts the row's action
 * through BroadcastManager and navigates nowhere. Offline, it navigates once to the session
 * details with a parcelable built from the row and the adapter's date.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.paging.PagingData
import broadcast.BroadcastManager
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.models.agenda.BannerAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tapping an agenda row runs its actions online, and opens the offline session details when offline. */
@RunWith(RobolectricTestRunner::class)
class AgendaDayRecyclerAdapterTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * The Recorder keeps each navigate call's destination and arguments instead of moving
     * anywhere, so the test can read what the click asked for.
     */
    class Recorder(context: Context) : NavController(context) {
        val calls = mutableListOf<Pair<Int, Bundle?>>()
        override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) { calls += resId to args }
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val navigation = Recorder(activity)
    /**
     * This map is the row's only action; online it must come back whole as the broadcast extra.
     */
    private val action = mapOf<String, Any>("method" to "vibrate")
    private val row = BannerAgendaRowInfo().apply {
        rowType = "banner"; id = "s1"; title = "Keynote"; start = "09:00"; end = "10:00"; actions = listOf(action)
    }

    private fun tapRow(offline: Boolean) {
        // The second argument is the day label, which ends up as the session details' date.
        val adapter = AgendaDayRecyclerAdapter(offline, "Monday 3")
        adapter.submitData(activity.lifecycle, PagingData.from(listOf(row)))
        // Paging data is applied on the main looper, so it is idled before item 0 is read.
        shadowOf(Looper.getMainLooper()).idle()
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The recorder is set on the item view, so navigation looked up from that view reaches it.
        Navigation.setViewNavController(holder.itemView, navigation)
        holder.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onlineTheRowRunsItsActions() {
        val sent = mutableListOf<Intent>()
        // The receiver listens for the intent action the online click sends.
        BroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))

        tapRow(offline = false)

        // The extra must equal the row's action map.
        assertEquals(action, sent.single().getSerializableExtra("target_object"))
        assertTrue(navigation.calls.isEmpty())
    }

    @Test
    fun offlineTheRowOpensTheSessionDetails() {
        tapRow(offline = true)

        val (destination, args) = navigation.calls.single()
        assertEquals(R.id.to_fragment_session_details, destination)
        // The parcelable arrives under ARGS_SESSION_DETAILS in the recorded arguments.
        val details = args!!.getParcelable<SessionDetails>("ARGS_SESSION_DETAILS")!!
        assertEquals("s1", details.id)
        assertEquals("Monday 3", details.date)
        // hours joins the row's start and end with " - ".
        assertEquals("09:00 - 10:00", details.hours)
    }
}
