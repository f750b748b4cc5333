/*
 * Exercises HomeFeedViewModel built from a blocks_list_nav NavDoc placed in a SavedStateHandle
 * under "nav_doc". Events are emitted on the shared flow behind AppContainer.lazyService18, and
 * the main looper is idled so the view model's collector handles them before uiState is read.
 * Loading events are matched by target against the feed's id, removal events against block ids.
 * The search test writes straight into the NavDoc's data-source params map, which the model also
 * changes in place.
 */
package com.prirero.android.homefeed

import analytics.AnalyticsConfig
import android.os.Looper
import app.feed.HomeFeedEventFlows
import app.feed.Notification
import app.services.AppContainer
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import feed.blocks.Block
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed follows loading and removal events aimed at it; a search reloads from the first page with the term. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedSearchTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    // A state written last has Compose's snapshot notice posted to the main looper: it runs here, or Robolectric's
    // reset drops it and Compose's main dispatcher, believing it still posted, stalls later Compose tests.
    @After fun runPostedSnapshotNotice() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Built from a map through the app's JSON mapper, so navtype decides the subclass. ds.params
     * must be a mutable map because search writes into it; page starts at 1.
     */
    private fun feed(): BlocksListNavDoc = JsonMapperProvider.mapper().convertValue(
        mapOf("navtype" to "blocks_list_nav", "_id" to "feed1", "ds" to mapOf("params" to mutableMapOf("page" to 1))),
        NavDoc::class.java,
    ) as BlocksListNavDoc

    /**
     * The view model reads its NavDoc from the saved state under "nav_doc".
     */
    private fun model(navDoc: BlocksListNavDoc) =
        HomeFeedViewModel(analyticsManager = AnalyticsConfig.instance, savedStateHandle = SavedStateHandle(mapOf("nav_doc" to navDoc)))

    @Test
    fun loadingEventsApplyOnlyToTheirFeed() {
        val model = model(feed())
        // tryEmit returns at once; the model only handles the event when the next line idles the
        // looper.
        val events = (AppContainer.lazyService18.value as HomeFeedEventFlows)._mutableEvents
        events.tryEmit(Notification("set-loading", mapOf("target" to "other", "value" to true)))
        shadowOf(Looper.getMainLooper()).idle()
        // Target "other" is not the feed's id feed1, so loading stays false.
        assertFalse(model.uiState.loading)
        events.tryEmit(Notification("set-loading", mapOf("target" to "feed1", "value" to true)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.uiState.loading)
    }

    @Test
    fun aRemovedPostLeavesTheFeed() {
        val model = model(feed())
        // Two anonymous Block subclasses that differ only by id, b1 and b2.
        val first = object : Block("b1", emptySequence()) {}
        val second = object : Block("b2", emptySequence()) {}
        // Data is set directly on uiState, so removal works on a list the model never loaded.
        model.uiState = model.uiState.copy(data = listOf(first, second))
        val events = (AppContainer.lazyService18.value as HomeFeedEventFlows)._mutableEvents
        events.tryEmit(Notification("blocks:remove", mapOf("target" to "b1")))
        shadowOf(Looper.getMainLooper()).idle()
        // An unknown target removes nothing and does not throw, leaving only the second block.
        events.tryEmit(Notification("blocks:remove", mapOf("target" to "gone")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(second), model.uiState.data)
    }

    @Test
    fun searchSetsTheTermFromTheFirstPageAndClearingDropsIt() {
        val navDoc = feed()
        val model = model(navDoc)
        val params = navDoc.dataSource.params
        // Page is set to 3 so the search can show it resets to 1.
        params["page"] = 3

        model.search("coffee", false)
        // The model wrote into the same map taken from navDoc, so the NavDoc's data source is
        // shared, not copied.
        assertEquals("coffee", params["search"])
        assertEquals(1, params["page"])
        assertTrue(model.uiState.swipeEnabled)

        params["page"] = 2
        // Clearing removes the search key entirely and resets page from 2 to 1; swipe stays
        // enabled.
        model.onClearSearch()
        assertFalse(params.containsKey("search"))
        assertEquals(1, params["page"])
        assertTrue(model.uiState.swipeEnabled)
    }
}
