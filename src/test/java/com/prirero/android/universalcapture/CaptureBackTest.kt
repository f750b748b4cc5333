/*
 * Drives the real activity under Robolectric against a local event server to check that the first
 * Back on the capture screen stays on that destination and the second one navigates away. The
 * activity is built with Firebase and ML Kit started. The capture screen is opened through the
 * same show-capture function a server uri would run, and the bottom sheet is shown directly
 * through the view model. Each UI step is followed by settle(), so navigation and delayed work
 * have run before the destination is read.
 */
package com.prirero.android.universalcapture

import android.os.Looper
import com.jnj.prirero.events.R
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.api.PrireRoUri
import com.prirero.android.functions.ShowUniversalCaptureFunction
import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment
import com.prirero.android.universalcapture.ui.showBottomSheetAfterDelay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Back on the capture screen first collapses the opened sheet; only the next Back leaves the screen. */
@RunWith(RobolectricTestRunner::class)
class CaptureBackTest {

    /**
     * Runs once before any test of the class, so the fake key store is in place before the
     * activity is built.
     */
    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    // The device's ML Kit starts from its init provider, which Robolectric creates only when resolved.
    private val screen = Robolectric.buildActivity(PrireRoActivity::class.java).also { FirebaseStart.start(); MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication()) }

    /**
     * Advances the paused main looper's clock by 100 ms twenty times, 2 s in all, running each
     * task as it falls due, so posted and delayed work up to two seconds out has run before the
     * next step.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun backCollapsesTheSheetBeforeLeaving() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val activity = screen.setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // Opens the capture screen with manual input enabled, executed from the nav host's
            // current fragment.
            ShowUniversalCaptureFunction().apply { uri = PrireRoUri().apply { params = mapOf("manual_input" to mapOf("enabled" to true)) } }
                .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            settle()
            val capture = navHost.childFragmentManager.primaryNavigationFragment as UniversalCaptureFragment
            // runBlocking waits out the view model's call on the test thread; the settle that
            // follows lets the resulting UI work run.
            runBlocking { capture.viewModel.showBottomSheetAfterDelay() }
            settle()

            activity.onBackPressedDispatcher.onBackPressed()
            settle()
            // After the first Back the destination is still the capture fragment, so the press
            // went to the open sheet.
            assertEquals(R.id.fragment_universal_capture, activity.navController.currentDestination!!.id)
            activity.onBackPressedDispatcher.onBackPressed()
            settle()
            // The second Back, with the sheet collapsed, leaves the capture destination.
            assertNotEquals(R.id.fragment_universal_capture, activity.navController.currentDestination!!.id)
        }
    }
}
