/*
 * Exercises BottomNavigationViewModel by writing its navItems directly, then reading
 * selectedPosition, selectedTab, the tabs' action maps and badgeEvents. A title lookup selects the
 * matching tab's position, or returns false and keeps the old selection. A refresh copes with a
 * selected position past the end of the list. Selecting a script tab whose action has no params
 * gives it params holding the tab's position as _tab_id. reloadBadge shows a count or a forced
 * zero and otherwise emits a removal.
 */
package com.prirero.android.bottombar

import app.navigation.events.BadgeEvent
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.bottombar.BottomNavigationViewModel.BadgeEvent.Event
import com.prirero.android.bottombar.data.BottomNavItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.StringTable

/** Bottom tabs: selecting a tab by its title (a script tab without params too), a refresh after the tabs shrank, and the badge each tab shows. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * A fresh view model for each test, since JUnit creates a new instance of the class per test
     * method.
     */
    private val viewModel = BottomNavigationViewModel()

    @Test
    fun tabIsSelectedByItsTitle() {
        viewModel.navItems.value = listOf(
            BottomNavItem("home_row", "Home", "", null, emptyList()),
            BottomNavItem("agenda", "Agenda", "", null, emptyList()).apply { position = 1 },
        )
        assertTrue(viewModel.selectItemByTitle("Agenda"))
        assertEquals(1, viewModel.selectedPosition)
        assertFalse(viewModel.selectItemByTitle("Speakers"))
        // A title with no match leaves the earlier selection in place.
        assertEquals(1, viewModel.selectedPosition)
    }

    @Test
    fun refreshAfterTheTabsShrankPastTheSelectedOneDoesNotCrash() {
        viewModel.navItems.value = listOf(BottomNavItem("home_row", "Home", "", null, emptyList()))
        // Position 4 lies past the single remaining tab, so after refresh selectedTab is null
        // rather than an index error.
        viewModel.selectedPosition = 4
        viewModel.refresh()
        assertEquals(null, viewModel.selectedTab)
    }

    @Test
    fun aScriptTabWithoutParamsIsSelectedWithItsTabId() {
        // The action's type key is hidden string 2710.
        val action = mutableMapOf<String, Any?>(StringTable.get(2710) to "runScript")
        viewModel.navItems.value = listOf(
            BottomNavItem("home_row", "Home", "", null, emptyList()),
            BottomNavItem("notes", "Notes", "", null, listOf(action)).apply { position = 1 },
        )
        assertTrue(viewModel.selectItemByTitle("Notes"))
        // The params are written into the action map itself, which is why it is built mutable.
        // _tab_id is the tab's position 1 as the string "1".
        assertEquals(mapOf("params" to mapOf("_tab_id" to "1")), action["params"])
    }

    @Test
    fun badgeShowsACountOrAForcedZeroAndIsOtherwiseRemoved() {
        viewModel.reloadBadge(2, 3, false)
        assertEquals(BadgeEvent(Event.Show, 2, 3), viewModel.badgeEvents.value)
        viewModel.reloadBadge(2, 0, true)
        assertEquals(BadgeEvent(Event.Show, 2, 0), viewModel.badgeEvents.value)
        viewModel.reloadBadge(2, -4, false)
        // A negative count without force removes the badge and reports 0 as its count.
        assertEquals(BadgeEvent(Event.Remove, 2, 0), viewModel.badgeEvents.value)
    }
}
