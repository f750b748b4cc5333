/*
 * Launches PrireRoActivity under Robolectric, navigates its nav host to the leads screens and
 * reads the text from the Compose semantics tree of the shown fragment. The activity controller is
 * built per test instance, but set up inside each test only after the LocalEventServer has
 * activated the event. server.answer sets the response the screens load. settle alternates short
 * real sleeps with main-looper idles, so background loading and recomposition both get to finish.
 */
package com.prirero.android.leads

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.api.PrireRoUri
import com.prirero.android.functions.ShowLeadDetailsFunction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The leads list and a lead's details draw through the merged
 * composable callbacks (LeadsListSyncContent, LeadsListItemContent; LeadHeaderContent,
 * CompleteProfileTabContent).
 */
@RunWith(RobolectricTestRunner::class)
class LeadsScreensTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * buildActivity only creates the controller; the activity's lifecycle starts later, when a
     * test calls setup.
     */
    private val screen = Robolectric.buildActivity(PrireRoActivity::class.java).also { FirebaseStart.start() }

    /**
     * 20 rounds of a 20 ms real sleep plus 100 ms of looper time: about 400 ms of wall time for
     * other threads and 2 s of looper clock.
     */
    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Flattens the tree depth-first: each node comes before all of its descendants.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /** The semantics nodes of the screen that the nav host shows, measured as a frame would. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shown(): List<SemanticsNode> {
        // The screen shown is the nav host's primary navigation fragment.
        val navHost = screen.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val view = navHost.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        // The fragment's view must hold a Compose root that implements ViewRootForTest as its
        // first child; otherwise the cast throws.
        val root = view.getChildAt(0) as ViewRootForTest
        // Measuring and laying out brings the semantics tree up to date with the latest
        // composition without waiting for a frame.
        root.measureAndLayoutForTest()
        // The unmerged tree keeps each text on its own node instead of folding it into a parent.
        return nodes(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * The Text property is a list of annotated strings; nodes without text add nothing.
     */
    private fun texts() = shown().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theLeadsListShowsOthersLeadsInTheirTab() {
        LocalEventServer().use { server ->
            server.activateEvent()
            // One lead, scanned by others, whose representative is Grace Hopper.
            server.answer = """{"leads":[{"_id":"l1","_representation":"Ada Lovelace","scanned_by":"others","representative":"Grace Hopper"}]}"""
            val navDoc = JsonMapperProvider.objectMapper().convertValue(mapOf("_id" to "leads", "navtype" to "leads_nav"), NavDoc::class.java)
            screen.setup().get().navController!!.navigate(R.id.fragment_leads_nav, bundleOf("nav_doc" to navDoc))
            settle()
            // On the first tab the lead's name shows but its representative does not; the full
            // text list is the failure message.
            assertTrue(texts().toString(), "Ada Lovelace" in texts() && "Grace Hopper" !in texts())

            // Index 1 is the second node with the Tab role in tree order.
            val othersTab = shown().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }[1]
            // Invokes the tab's click action directly, as a tap would.
            othersTab.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
            assertTrue(texts().toString(), "Grace Hopper" in texts())
        }
    }

    @Test
    fun aLeadsDetailsShowItsHeaderAndProfile() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val navHost = screen.setup().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // The lead's id stands outside its header: a header id has the draft image looked up by SQL
            // that the string table hides (id 5727).
            val lead = mapOf("id" to "p7", "header" to mapOf("fname" to "Ada", "lname" to "Lovelace"))
            // The lead map becomes the function's params, and it executes on the fragment the nav
            // host shows.
            ShowLeadDetailsFunction().apply { uri = PrireRoUri().apply { params = lead } }
                .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            settle()
            // AL are the initials of fname and lname; the third string must appear verbatim among
            // the shown texts.
            assertTrue(texts().toString(), "Ada Lovelace" in texts() && "AL" in texts() &&
                "leads.data_enrichment.failure_fallback.details_unavailable" in texts())
        }
    }
}
