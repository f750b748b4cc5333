/*
 * Compose content lambda that renders a single menu row with the display options captured at
 * creation. Kind 0 renders it as an ItemRow, and any other kind renders it as a TabBarItemRow.
 */
package app.menu;

import com.prirero.android.spotmanmenu.rows.ItemRow;
import com.prirero.android.spotmanmenu.rows.Row;
import com.prirero.android.spotmanmenu.rows.TabBarItemRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/** @noinspection unused*/
public final class RowComposeLambda implements Function2<Composer, Integer, Unit> {
    public final Row row;
    public final boolean displayRightArrow;
    public final boolean fullBleed;
    public final Function0<Unit> displaySubRows;
    /**
     * Changed flags captured from the enclosing call. These, not the value passed to invoke, are
     * forwarded to the row composable.
     */
    public final int changedFlags;

    public final int kind;

    /**
     * The row must match the kind, because invoke casts it to ItemRow for kind 0 and to
     * TabBarItemRow otherwise.
     */
    public RowComposeLambda(Row row, boolean displayRightArrow, boolean fullBleed, Function0<Unit> clicked, int changed, int kind) {
        this.row = row;
        this.displayRightArrow = displayRightArrow;
        this.fullBleed = fullBleed;
        this.displaySubRows = clicked;
        this.changedFlags = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer c, Integer $changed) {
        // The $changed argument is ignored. Each branch forwards changedFlags with bit 0 set,
        // passed through c6.m_2.y; stored flags 6, for example, become 7 before that call.
        switch (kind) {
            case 0:
                RowComposables.RenderItemRow(
                         (ItemRow) row,
                         displayRightArrow,
                         fullBleed,
                         (Function0) displaySubRows,
                         c,
                         c6.m_2.y(changedFlags | 1));
                break;
            default:
                RowComposables.RenderTabBarItemRow(
                         (TabBarItemRow)row,
                         displayRightArrow,
                         fullBleed,
                         (Function0)displaySubRows,
                         c,
                         c6.m_2.y(changedFlags | 1));
                break;
        }

        return Unit.INSTANCE;
    }
}
