package com.prirero.android.ui.livestream

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.api.PrireRoUri
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.models.navdoc.NavType
import com.prirero.player.controller.PlayerController
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * opennav with a web-view document that holds a live stream id starts the live session screen, whose
 * nav host opens the live stream screen for that stream. The screen is created, not shown: composing it builds
 * LiveStreamViewModel, whose UI state renders its Q&A wording through RenderValues (hidden string 7126).
 * The player that a stream loads after the last one was released reports its playback statistics.
 */
@RunWith(RobolectricTestRunner::class)
class LiveSessionActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    class Screen : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(requireContext())
    }

    private val screen = Screen().also { FirebaseStart.start() }

    @Test
    fun aLiveStreamDocumentOpensTheLiveSessionScreenForItsStream() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        OpenNavFunction().apply {
            uri = PrireRoUri().apply { params = mapOf("_id" to "nav_live", "navtype" to NavType.WEBVIEW, "live_stream_id" to "ls1") }
        }.execute(screen)

        val session = Robolectric.buildActivity(LiveSessionActivity::class.java, shadowOf(home).nextStartedActivity).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = session.supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)!!
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as LiveStreamComposeFragment
        assertEquals("ls1", fragment.requireArguments().getString(LiveStreamComposeFragment.LIVE_STREAM_ID_KEY))
    }

    @Test
    fun aStreamLoadedAfterAReleaseGetsItsPlaybackStatistics() {
        val controller = PlayerController(RuntimeEnvironment.getApplication(), null, OkHttpClient())
        controller.load("http://localhost/first.mp4")
        controller.release()
        controller.load("http://localhost/second.mp4")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.analyticsListener!!.playbackStats)
        controller.release()
    }
}
