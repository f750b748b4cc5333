/*
 * Tests LeadsListViewModel while a LocalEventServer has an activated event. Searching sends the
 * trimmed term to the search-leads script, and deleting sends the selected ids to delete-leads.
 * The view model is built from a SavedStateHandle holding a NavDoc of type BLOCKS. The search test
 * waits by polling the loading flag, sleeping and idling the main looper between checks.
 */
package com.prirero.android.leads.list.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.NavType
import com.prirero.android.utils.JsonMapperProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The leads list: searching leads and deleting the selected ones. */
@RunWith(RobolectricTestRunner::class)
class LeadsListViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * The view model reads its NavDoc from the saved state under "nav_doc".
     */
    private fun viewModel() = LeadsListViewModel(savedStateHandle = SavedStateHandle(mapOf("nav_doc" to
        JsonMapperProvider.objectMapper().convertValue(mapOf("navtype" to NavType.BLOCKS), NavDoc::class.java))))

    @Test
    fun searchShowsOthersLeadsFirstAndWarnsAboutMine() {
        LocalEventServer().use { server ->
            server.activateEvent()
            server.answer = """{"leads":[{"_id":"l1","scanned_by":"me"},{"_id":"l2","_representation":"Bob","scanned_by":"others"},{"_id":"l3","scanned_by":"?"}]}"""
            val viewModel = viewModel()
            // The first request the server sees carries Ada, so " a " never reached it and the
            // term arrives trimmed.
            viewModel.onSearch(" a ")
            viewModel.onSearch(" Ada ")
            val request = server.nextRequest()!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/leads/search-leads {\"params\":{\"search\":\"Ada\"}"))
            // Up to 100 rounds of 50 ms, about 5 seconds at most; once loading is false, the
            // remaining rounds do nothing.
            repeat(100) {
                if (viewModel._screenState.value.loading) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            }
            val state = viewModel._screenState.value
            // l2, scanned by others, comes before l1, scanned by me; l3, with an unrecognised
            // scanned_by, is left out.
            assertEquals(listOf("l2", "l1"), state.searchResults.map { it.id })
            // After this search both the search mode and the mine-tab warning dialog flags are
            // set.
            assertTrue(state.isInSearchMode && state.showMineTabSearchWarningDialog)
        }
    }

    @Test
    fun selectedLeadsAreDeletedTogether() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val viewModel = viewModel()
            // Selecting l1 a second time drops it again, so only l2 and l3 stay selected, in the
            // order they were picked.
            listOf("l1", "l2", "l1", "l3").forEach(viewModel::onLeadSelected)
            viewModel.onDeleteLeads()
            // Idling runs the delete's posted work, so the request has been sent before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val request = server.nextRequest()!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/leads/delete-leads {\"params\":{\"ids\":[\"l2\",\"l3\"]}"))
        }
    }
}
