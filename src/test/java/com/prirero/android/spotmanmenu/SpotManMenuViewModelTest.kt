/*
 * Drives SpotManMenuViewModel's pull-to-refresh path against the sync manager from AppContainer.
 * Setting that manager's lastSyncTime places a pull inside or outside the throttle. A pull right
 * after a sync queues exactly one cooldown snackbar and leaves refreshing off, while a pull a
 * minute later turns refreshing on. The second test checks that a snackbar queued this way is
 * still in the UI state after the menu reloads its nav document. Idling the main looper after
 * construction lets the view model's posted start-up work finish before any state is read.
 */
package com.prirero.android.spotmanmenu

import android.os.Looper
import app.lambdas.SnackbarEvent
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "More" menu's sync row syncs on a pull only once the refresh throttle has passed, else says it is cooling down. */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuViewModelTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun pullToSyncWaitsForTheThrottle() {
        val syncManager = AppContainer.syncManagerProvider()
        val menu = SpotManMenuViewModel()
        shadowOf(Looper.getMainLooper()).idle()

        syncManager.lastSyncTime = DateTime.now()
        menu.updateSyncState(true)
        assertEquals(listOf(SnackbarEvent("sync.cooldown")), menu.uiStateFlow.value.events)
        assertFalse(menu.uiStateFlow.value.refreshing)

        // One minute back is outside the throttle: refreshing turns on, syncing stays off, and the
        // cooldown event from the first pull remains the only event.
        syncManager.lastSyncTime = DateTime.now().minusMinutes(1)
        menu.updateSyncState(true)
        assertTrue(menu.uiStateFlow.value.refreshing)
        assertFalse(menu.uiStateFlow.value.syncing)
        assertEquals(1, menu.uiStateFlow.value.events.size)
    }

    @Test
    fun aQueuedSnackbarOutlastsTheMenuReload() {
        FirebaseStart.start()
        AppContainer.syncManagerProvider().lastSyncTime = DateTime.now()
        val menu = SpotManMenuViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        menu.updateSyncState(true)

        // A "more" enum_nav document with no entries, so the reload leaves the row data empty
        // while the queued event must survive it.
        val more = JsonMapperProvider.mapper().readValue("{\"_id\":\"more\",\"navtype\":\"enum_nav\",\"use_banner_layout\":false}", NavDoc::class.java)
        menu.updateNavDoc(more as EnumNavDoc, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), menu.uiStateFlow.value.data)
        assertEquals(listOf(SnackbarEvent("sync.cooldown")), menu.uiStateFlow.value.events)
    }
}
