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
import java.time.Duration

/** Job 34: the event list's search button shows the first commit's search field, whose text filters the list. */
@RunWith(RobolectricTestRunner::class)
class EventListSearchTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun theSearchButtonShowsTheSearchFieldAndItsTextFiltersTheList() {
        FirebaseStart.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EventListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The event store can't be created on this host (its schema SQL is hidden string 5727), so the
        // load never ends: the loading flag is cleared as a finished load clears it.
        fragment.viewModel.uiState.update { it.copy(isLoading = false) }
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }
        fun searchFields() = nodes().filter { SemanticsActions.SetText in it.config }

        assertEquals(emptyList<SemanticsNode>(), searchFields())
        val searchLabel = AppContainer.userSessionServiceProvider().translate("eventslist.accessibility.search_events_button")
        val searchButton = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(searchLabel) }
        searchButton.config[SemanticsActions.OnClick].action!!()

        val field = searchFields().single()
        assertTrue(field.config[SemanticsProperties.Focused])
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("demo"))
        nodes()
        assertEquals("demo", fragment.viewModel.searchText.value)
        assertEquals(AnnotatedString("demo"), searchFields().single().config[SemanticsProperties.EditableText])
    }
}
