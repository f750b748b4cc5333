/*
 * Compose content lambda shared by three render paths, picked by mode. Mode 0 renders a list of
 * rows through the fragment, mode 1 renders a ProfileRow, and any other mode calls c6.t_2.c. The
 * fields are untyped slots whose meaning and cast targets change with the mode.
 */
package app.menu;

import androidx.compose.foundation.lazy.f_2;

import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment;
import com.prirero.android.spotmanmenu.rows.ProfileRow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/** @noinspection unused*/
public final class SpotManMenuComposeLambda implements Function2 {
    public final int mode;
    public final Object owner;
    public final boolean firstFlag;
    public final Object first;
    public final Object second;
    public final boolean secondFlag;
    public final int changed;

    /**
     * Builds a mode 1 lambda. The row becomes owner, action and actionListener fill first and
     * second, and fullBleed and collapsable fill the two flags.
     */
    public SpotManMenuComposeLambda(ProfileRow row, boolean fullBleed, Function0<Unit> action, Function0<Unit> actionListener, boolean collapsable, int $changed) {
        this((Object)row, (Object)action, (Object)actionListener, fullBleed, collapsable, $changed, 1);
    }

    public SpotManMenuComposeLambda(Object owner, Object first, Object second, boolean firstFlag, boolean secondFlag, int changed, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object c, Object $changed) {
        // Mode 0 passes the composer's $changed argument through and returns whatever renderRows
        // returns. The other modes ignore $changed, forward the stored changed value with bit 0
        // set (5 becomes 5, 4 becomes 5), and return Unit.
        switch (mode) {
            case 0:
                return SpotManMenuComposeFragment.renderRows(
                    (SpotManMenuComposeFragment) owner,
                    (List) first,
                    (f_2) second,
                    firstFlag,
                    secondFlag,
                    changed,
                    (Composer) c,
                    (Integer) $changed);
            case 1:
                RowComposables.RenderProfileRow(
                    (ProfileRow) owner,
                    firstFlag,
                    (Function0) first,
                    (Function0) second,
                    secondFlag,
                    (Composer) c,
                    c6.m_2.y(changed | 1));
                break;
            default:
                c6.t_2.c(
                         (eq.p_2) owner,
                         (Function1) first,
                         (eq.p_2) second,
                         firstFlag,
                         secondFlag,
                         (Composer) c,
                         c6.m_2.y(changed | 1));
                break;
        }

        return Unit.INSTANCE;
    }
}
