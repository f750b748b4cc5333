/*
 * Covers two steps after an event is activated. The first test points ApiConfig at StandInServer,
 * launches PrireRoActivity and runs an EventActionHandler for that server's demo event. It expects
 * the nav host's primary fragment to become a SyncFragment with a view. The other tests store an
 * actstoryboard_config in the application's attributes, run SyncFragment's pre-start step and read
 * the next request LocalEventServer recorded. @After drains the looper and clears the URL override
 * so it does not carry into other tests.
 */
package com.prirero.android.fragments.sync

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.branding.ApiConfig
import app.lambdas.EventActionHandler
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.domain.data.model.PrireRoEvent
import eventserver.StandInServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start's route for an activated event opens its sync screen in PrireRoActivity, whose splash
 * probes the GL texture size (on this host a device without a GL display). Its activation then stops on the
 * database's creation (hidden string 5727). After activation the storyboard opens its document (else
 * the profile editor), once per event.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationStoryboardTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() {
        // Runs 100 ms of looper time so work posted during the test finishes before the override
        // is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ApiConfig.overrideUrl = null
    }

    @Test
    fun theStartsRouteOpensTheSyncScreenOfAnActivatedEvent() {
        StandInServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            val activity = screen.get()
            // The stand-in's demo event (stubs/server/data/event.json) with its activation code.
            val event = PrireRoEvent("demoevent00000000000000000000001", "p-demo", actCode = server.code())
            // The ActivationViewModel comes from the activity's ViewModelProvider, so the handler
            // shares the instance that any activity-scoped screen would get.
            EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(event, false)
            // Ten separate 100 ms idles, one second of looper time in all, give posted work time
            // to reach the sync screen.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            // The current destination is read as the primary navigation fragment of the
            // NavHostFragment's child manager, where the navigation component keeps it.
            val sync = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment
            assertTrue(sync is SyncFragment && sync.view != null)
            screen.pause().stop().destroy()
        }
    }

    private fun runStoryboard(server: LocalEventServer, config: Map<String, Any>): String? {
        // The storyboard config is replaced whole in the application-wide attributes, and a second
        // run in the same test reuses it unchanged.
        PrireRoApplication.instance.attributes = mapOf("actstoryboard_config" to config)
        SyncFragment().safelyExecuteBeforeStartNav()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the next recorded request or null, which the once-per-event check relies on.
        return server.nextRequest(5)
    }

    @Test
    fun theDocumentOpensOnceForTheEvent() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val config = mapOf("document" to mapOf("id" to "doc9"), "edit_profile" to true)
            val request = runStoryboard(server, config)!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/actions/open-document {\"params\":{\"id\":\"doc9\"}"))
            // Same event and same config: the storyboard has already run, so no further request is
            // recorded.
            assertNull(runStoryboard(server, config))
        }
    }

    @Test
    fun withoutADocumentTheProfileEditorOpens() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val request = runStoryboard(server, mapOf("edit_profile" to true))!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/actions/edit-profile "))
        }
    }
}
