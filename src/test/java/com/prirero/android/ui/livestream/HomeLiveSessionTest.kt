/*
 * Starts PrireRoActivity against a local event server and feeds it a home_live_session nav
 * document through SyncFragment, as if a sync had just loaded that document. The activity's nav
 * controller must then sit on the home live session destination. Its primary fragment must be a
 * LiveStreamComposeFragment whose nav_doc argument is a WebViewNavDoc carrying the document's
 * live_stream_id. The activity is only created and started, then stopped and destroyed at the end.
 */
package com.prirero.android.ui.livestream

import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.JsonMapperProvider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An event whose home document is a live session (navtype home_live_session) opens, once synced, the
 * live stream screen in the main app with that document's stream id. Created, not shown: composing it stops at
 * RenderValues (hidden string 7126), as on the live session screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLiveSessionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Firebase is started as the activity controller is built, before the test creates the
     * activity.
     */
    private val screen = Robolectric.buildActivity(PrireRoActivity::class.java).also { FirebaseStart.start() }

    @Test
    fun theHomeLiveSessionOpensWithItsStream() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val home = mapOf("_id" to "nav_home", "navtype" to "home_live_session", "live_stream_id" to "ls1")
            val navDoc = JsonMapperProvider.mapper().convertValue(home, NavDoc::class.java)
            // The nav host is looked up by its id in the created activity, and the sync fragment
            // is hosted under it.
            val navHost = screen.create().start().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val sync = SyncFragment()
            // Capping the sync fragment at CREATED gives it a host without running the rest of its
            // lifecycle, and commitNow attaches it before the document is handed over.
            navHost.childFragmentManager.beginTransaction().add(sync, "sync").setMaxLifecycle(sync, Lifecycle.State.CREATED).commitNow()
            // Idling the main looper afterwards lets any navigation posted by the loaded document
            // run before the checks.
            SyncFragment.onSyncDocumentLoaded(sync, navDoc)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(R.id.fragment_home_live_session, screen.get().navController!!.currentDestination!!.id)
            val fragment = navHost.childFragmentManager.primaryNavigationFragment as LiveStreamComposeFragment
            assertEquals("ls1", (fragment.requireArguments().getSerializable("nav_doc") as WebViewNavDoc).liveStreamId)
            // The activity is stopped and destroyed inside the server block, so its teardown
            // happens while the server is still open.
            screen.stop().destroy()
        }
    }
}
