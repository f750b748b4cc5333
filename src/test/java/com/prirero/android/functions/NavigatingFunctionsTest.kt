/*
 * Drives navigating functions from a fragment in a Robolectric activity whose view carries a
 * recording NavController, then checks the recorded destination ids and argument bundles. The
 * field initialisers build a fresh screen, activity and recorder for every test instance.
 * FirebaseStart.start runs as the screen is created, before the activity is built. Each function
 * gets its params through a new PrireRoUri and executes with the screen fragment.
 */
package com.prirero.android.functions

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.api.PrireRoUri
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.NavType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * opennav opens a server-defined screen; openexternaluri opens a custom tab;
 * showsessionattendance opens the session's scanner.
 */
@RunWith(RobolectricTestRunner::class)
class NavigatingFunctionsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    class Screen : Fragment() {
        /**
         * A plain FrameLayout gives the fragment a view, so requireView works and a NavController
         * can be attached to it.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(requireContext())
    }

    /**
     * Records each call to this navigate overload as a (destination id, bundle) pair instead of
     * navigating; navOptions is dropped.
     */
    class Recorder(context: Context) : NavController(context) {
        val calls = mutableListOf<Pair<Int, Bundle?>>()
        override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) { calls += resId to args }
    }

    private val screen = Screen().also { FirebaseStart.start() }
    private val navigation: Recorder = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().let {
        // commitNow attaches the screen synchronously, so its view exists when the next line asks
        // for it.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The recorder is set on the screen's view, so a navigation lookup from the screen finds
        // it rather than a controller with a graph.
        Recorder(it).also { recorder -> Navigation.setViewNavController(screen.requireView(), recorder) }
    }

    private fun run(function: PrireRoFunction, params: Map<String, Any>) {
        function.uri = PrireRoUri().apply { this.params = params }
        function.execute(screen)
    }

    @Test
    fun openNavOpensTheDocumentByItsIdOrAPdfByItsType() {
        run(OpenNavFunction(), mapOf("_id" to "doc1", "navtype" to NavType.BLOCKS))
        run(OpenNavFunction(), mapOf("_id" to "guide", "navtype" to NavType.DOCUMENT))
        // Idling the main looper runs work the two functions posted; the calls are read only after
        // both have run.
        shadowOf(Looper.getMainLooper()).idle()
        // Destructuring takes the recorded calls in order: the BLOCKS document first, the DOCUMENT
        // one second.
        val (screenCall, pdfCall) = navigation.calls
        assertEquals(R.id.fragment_blocks_nav, screenCall.first)
        // The NavDoc in the bundle under "nav_doc" keeps the _id passed in, doc1.
        assertEquals("doc1", (screenCall.second!!.get("nav_doc") as NavDoc).id)
        // NavType.DOCUMENT sends the id to the PDF loading destination instead of a blocks screen.
        assertEquals(R.id.fragment_pdf_loading, pdfCall.first)
    }

    @Test
    fun externalLinkOpensInACustomTab() {
        run(OpenExternalUriFunction(), mapOf("uri" to "https://example.org/map"))
        // single() fails on zero or several calls. No looper idle comes first, so this navigation
        // happens within execute itself.
        val (destination, args) = navigation.calls.single()
        assertEquals(R.id.to_custom_tab, destination)
        // The string param arrives parsed into an android.net.Uri under the key
        // "ChromeCustomTabsNavigator.URI_KEY".
        assertEquals(Uri.parse("https://example.org/map"), args!!.get("ChromeCustomTabsNavigator.URI_KEY"))
    }

    @Test
    fun sessionAttendanceOpensTheScannerForThatSession() {
        // Both sessionId and _id are given; the NavDoc ends up with s1, so sessionId wins over
        // _id.
        run(ShowSessionAttendanceFunction(), mapOf("sessionId" to "s1", "_id" to "other", "title" to "Keynote"))
        val (destination, args) = navigation.calls.single()
        assertEquals(R.id.to_fragment_native_session_scanner, destination)
        val navDoc = args!!.get("nav_doc") as NavDoc
        assertEquals("s1", navDoc.id)
        // The navtype is set to SESSION_SCANNER although no navtype param was given.
        assertEquals(NavType.SESSION_SCANNER, navDoc.navtype)
    }
}
