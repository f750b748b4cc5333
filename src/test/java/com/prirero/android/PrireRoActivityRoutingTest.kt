/*
 * Starts PrireRoActivity for each test and puts a Recorder in place of its navController, so
 * navigation requests are only recorded. It then runs one routing handler and returns the first
 * recorded destination with its arguments. route keeps running the main looper until a navigation
 * arrives, so handlers that finish through background work are still seen. The activity is torn
 * down in every case, and the server URL override is cleared after each test.
 */
package com.prirero.android

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.branding.ApiConfig
import android.content.Intent
import app.lambdas.EventActionHandler
import app.lambdas.EventSelectedHandler
import app.services.AppContainer
import kotlinx.coroutines.runBlocking
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.events.eventlist.presentation.EventListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first screen, routed from the activation status the way PrireRoActivity's start hands it
 * over (EventActionHandler 0): an active event opens its sync, stored accounts the event list, and
 * neither the landing page once the activation pages are read. A tapped notification's event, once
 * looked up (EventSelectedHandler), is switched to when another event is active, and a missing one opens
 * the event list.
 */
@RunWith(RobolectricTestRunner::class)
class PrireRoActivityRoutingTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Overrides both navigate overloads to record the target instead of navigating, so the
     * activity accepts it in place of its own controller.
     */
    class Recorder(activity: PrireRoActivity) : NavController(activity) {
        val calls = mutableListOf<Pair<Int, Bundle?>>()
        /**
         * Directions are reduced to their action id and arguments, so both overloads record the
         * same kind of pair.
         */
        override fun navigate(directions: NavDirections, navOptions: NavOptions?) { calls += directions.actionId to directions.arguments }
        override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) { calls += resId to args }
    }

    /**
     * aFreshInstallOpensTheLandingPage sets this override, and clearing it keeps later tests off
     * that test's closed server.
     */
    @After fun noOverride() { ApiConfig.overrideUrl = null }

    /**
     * Only the first navigation counts, and any later ones are ignored.
     */
    private fun route(start: (PrireRoActivity) -> Unit): Pair<Int, Bundle?> {
        // setup() has already taken the activity through its start, so any navigation made during
        // setup reaches the activity's own controller, not the recorder.
        val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val recorder = Recorder(screen.get())
        screen.get().navController = recorder
        try {
            start(screen.get())
            // 200 rounds of draining the looper and sleeping 50 ms give about 10 seconds for
            // background work to post back to the main thread.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                // repeat is inline, so this return leaves route itself with the first recorded
                // pair.
                recorder.calls.firstOrNull()?.let { return it }
                Thread.sleep(50)
            }
            fail("nothing opened")
            // fail already throws; this throw only lets the compiler see that the try block never
            // ends normally.
            throw AssertionError()
        } finally {
            // Its receivers stay on the app-wide local broadcaster until it is destroyed.
            screen.pause().stop().destroy()
        }
    }

    /**
     * Builds the handler with the activity's own ActivationViewModel and calls it once with the
     * event and the accounts flag.
     */
    private fun route(event: PrireRoEvent?, hasAccounts: Boolean) = route { activity ->
        EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(event, hasAccounts)
    }

    private fun tapNotification(found: PrireRoEvent?) = route { activity ->
        EventSelectedHandler(activity, "e2", "p2", false, false, false, Intent(), null, true, arrayListOf("fn://refresh"))(found)
    }

    @Test
    fun activeEventOpensItsSync() {
        // An event with an activation code, with stored accounts.
        val (destination, args) = route(PrireRoEvent("e1", "p1", actCode = "DEMO1"), true)
        assertEquals(R.id.to_fragment_sync, destination)
        // The sync screen receives the event and its p-id under eid_arg and pid_arg.
        assertEquals("e1", args!!.getString("eid_arg"))
        assertEquals("p1", args.getString("pid_arg"))
    }

    @Test
    fun accountsWithoutAnActiveEventOpenTheEventList() {
        // No active event, but accounts are stored; the expected id is the event list's own
        // direction built with false.
        assertEquals(EventListFragment.navDirection(false).actionId, route(null, true).first)
    }

    @Test
    fun aFreshInstallOpensTheLandingPage() {
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            assertEquals(R.id.to_fragment_landing, route(null, false).first)
        }
    }

    @Test
    fun aNotificationForAnotherEventSwitchesToIt() {
        // Stores e1 as active first, so the tapped e2 is another event; runCatching swallows a
        // failed store.
        runBlocking { runCatching { AppContainer.domainManagerProvider().storeActiveEvent(PrireRoEvent("e1", "p1")) } }
        val (destination, args) = tapNotification(PrireRoEvent("e2", "p2", actCode = "DEMO2"))
        assertEquals(R.id.to_fragment_sync, destination)
        // The sync opens for the tapped e2, not for the stored e1.
        assertEquals("e2", args!!.getString("eid_arg"))
    }

    @Test
    fun aNotificationForAnUnknownEventOpensTheEventList() {
        // A lookup that found nothing is passed as null, and the event list's default direction is
        // expected.
        assertEquals(EventListFragment.navDirection().actionId, tapNotification(null).first)
    }
}
