package menu

import androidx.compose.runtime.Composable
import app.menu.renderItemRow
import app.menu.renderTabBarItemRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow

/** The menu's row composables (app.menu) as the offline home calls them. */
object FragmentComposerActionsViewModel {
    /** A menu item row; [uiContrastMode] dims it as an unavailable row. */
    @Composable
    fun defaultItemRow(row: ItemRow, uiContrastMode: Boolean, splitLayout: Boolean, onClick: () -> Unit) =
        renderItemRow(row, uiContrastMode, splitLayout, onClick)

    /** A bottom-bar item shown as a menu row. */
    @Composable
    fun tabBarItemRow(row: TabBarItemRow, uiContrastMode: Boolean, splitLayout: Boolean, onClick: () -> Any?) =
        renderTabBarItemRow(row, uiContrastMode, splitLayout) { onClick() }
}
