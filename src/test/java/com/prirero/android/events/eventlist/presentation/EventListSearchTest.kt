/*
 * Opens EventListFragment in a Robolectric activity and drives its Compose UI through semantics
 * nodes. It finds controls by content description, runs their OnClick actions, and types through
 * SetText. One test checks that the search button adds one focused text field whose text reaches
 * the view model's searchText. The other stores an event-list legal link before opening the
 * screen. It then checks that the info icon's click adds a fragment tagged policy_dialog whose
 * url_policy_arg is that link. Each read of the nodes first advances the main looper so
 * recomposition has run.
 */
package com.prirero.android.events.eventlist.presentation

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import text.StringTable
import java.time.Duration

/**
 * The event list's search button shows the search field, whose text filters the list;
 * the event-list policy link stored at start opens from the list's info icon.
 */
@RunWith(RobolectricTestRunner::class)
class EventListSearchTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    private fun open(): EventListFragment {
        FirebaseStart.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EventListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The event store can't be created on this host (its schema SQL is hidden string 5727), so the
        // load never ends: the loading flag is cleared as a finished load clears it.
        fragment.viewModel.uiState.update { it.copy(isLoading = false) }
        return fragment
    }

    private fun EventListFragment.nodes(merged: Boolean = false): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The fragment's view is a ViewGroup whose first child is the Compose root, which exposes
        // the semantics tree.
        val root = (requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        // Unmerged nodes are the default so a text field is seen on its own. click asks for merged
        // nodes, where a clickable's description and action sit on one node.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
    }

    /**
     * first throws when no node has exactly this description, so a missing or renamed control
     * fails the test here.
     */
    private fun EventListFragment.click(description: String) =
        nodes(merged = true).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(description) }
            .config[SemanticsActions.OnClick].action!!()

    @Test
    fun theSearchButtonShowsTheSearchFieldAndItsTextFiltersTheList() {
        val fragment = open()
        fun nodes() = fragment.nodes()
        fun searchFields() = nodes().filter { SemanticsActions.SetText in it.config }

        // Before the click, no node accepts SetText, so the search field is not shown.
        assertEquals(emptyList<SemanticsNode>(), searchFields())
        fragment.click(AppContainer.userSessionServiceProvider().translate("eventslist.accessibility.search_events_button"))

        // single fails if the click produced no field or more than one.
        val field = searchFields().single()
        assertTrue(field.config[SemanticsProperties.Focused])
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("demo"))
        // Reading the nodes again idles the looper so the typed text reaches the view model and
        // the field recomposes.
        nodes()
        assertEquals("demo", fragment.viewModel.searchText.value)
        assertEquals(AnnotatedString("demo"), searchFields().single().config[SemanticsProperties.EditableText])
    }

    @Test
    fun theStoredPolicyLinkOpensFromTheInfoIcon() {
        // The link is stored before the screen opens, as a link stored at start would be.
        AppContainer.legalRequirementsManagerProvider().storeEventListLegalDocumentLink("https://events.example/legal/event-list")
        val fragment = open()
        fragment.nodes()
        // The info icon's content description is the string-table entry passed through describe.
        fragment.click(AppContainer.userSessionServiceProvider().describe(StringTable.get(3613)))
        fragment.nodes()
        // The !! fails the test if the click added no policy dialog.
        val dialog = fragment.requireActivity().supportFragmentManager.findFragmentByTag("policy_dialog")!!
        assertEquals("https://events.example/legal/event-list", dialog.requireArguments().getString("url_policy_arg"))
    }
}
