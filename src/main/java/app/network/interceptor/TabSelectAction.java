/*
 * Action that selects the bottom bar item matching a row's title through the app-wide controller
 * held by AppContainer.
 */
package app.network.interceptor;

import app.services.AppContainer;

import com.prirero.android.bottombar.BottomBarGlobalController;
import com.prirero.android.spotmanmenu.rows.Row;
import com.prirero.android.spotmanmenu.rows.TabBarItemRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectAction implements Function0 {
    public final Row row;

    /**
     * The row must be a TabBarItemRow; invoke() casts it, so any other Row throws
     * ClassCastException when the action runs.
     */
    public TabSelectAction(Row row) {
        this.row = row;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((BottomBarGlobalController) AppContainer.INSTANCE.getBottomBarController().getValue()).selectBottomBarItem(((TabBarItemRow) this.row).getTitle());
        return Unit.INSTANCE;
    }
}
