package com.prirero.android.attendancescanner

import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.attendancescanner.ui.container.SessionCheckInFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The session attendance scanner shows the tabs its settings allow (dashboard, QR scanner, search)
 * and draws the first one, the dashboard with its checked-in list, through SessionScannerTabContent. The nav doc has
 * no title: a title renders through RenderValues, which cannot start here (hidden id 7126).
 */
@RunWith(RobolectricTestRunner::class)
class SessionScannerTabsTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    private val screen = Robolectric.buildActivity(FragmentActivity::class.java)

    // The loading bar's endless animation always has a frame pending: the screen is closed and that frame run, or
    // the next test's Compose frames wait behind the one Robolectric's reset drops.
    @After fun closeScreen() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun scannerShowsItsTabsAndTheDashboard() {
        LocalEventServer().use { server ->
            server.activateEvent()
            AppContainer.sessionCheckInRepository.start(mapOf("scan_qr_code" to true, "search" to true, "checked_in_attendees" to true))
            val navDoc = JsonMapperProvider.mapper().convertValue(mapOf("navtype" to "native_session_scanner", "_id" to "s1"), NavDoc::class.java)
            val fragment = SessionCheckInFragment().apply { arguments = bundleOf("nav_doc" to navDoc) }
            val activity = screen.setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // Frames run as the clock advances: the loading bar's endless animation would keep an unpaused clock running.
            ShadowChoreographer.setPaused(true)
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

            val root = ((fragment.requireView() as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            val shown = texts(root)
            val translator = AppContainer.userSessionServiceProvider()
            val tabs = listOf("attendance_nav.dashboard", "attendance_nav.scanner", "attendance_nav.search").map { translator.translate(it) }
            assertTrue(shown.toString(), shown.containsAll(tabs))
            assertEquals(shown.toString(), 3, fragment.viewModel.screenState.value.tabs.size)
            assertTrue(shown.toString(), translator.translate("attendance_nav.checked_in") in shown)
            AppContainer.sessionCheckInRepository.stop()
        }
    }
}
