/*
 * Menu action that sends one execute broadcast for each script listed as a row's target. Kind 0
 * reads the target from an ItemRow, and any other kind reads it from a ProfileRow.
 */
package app.menu;

import android.content.Context;

import com.prirero.android.spotmanmenu.rows.ItemRow;
import com.prirero.android.spotmanmenu.rows.ProfileRow;
import com.prirero.android.spotmanmenu.rows.Row;

import java.util.List;

import app.i18n.ScriptDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection unused*/
public final class OpenTargetsAction implements Function0<Unit> {
    public final int kind;
    public final Row item;
    public final Context context;

    /**
     * The row must match the kind, an ItemRow for kind 0 and a ProfileRow otherwise, or the cast
     * in invokeOLD throws ClassCastException.
     */
    public OpenTargetsAction(Row item, Context context, int kind) {
        this.kind = kind;
        this.item = item;
        this.context = context;
    }

    public void invokeOLD() {
        switch (this.kind) {
            case 0: {
                List<String> scripts = ((ItemRow) item).getTarget();
                // A row with a null target sends nothing, and so does an empty list.
                if (scripts == null) break;
                for (String script : scripts) {
                    // Scripts are broadcast in list order, one broadcast per entry, including
                    // repeated entries.
                    ScriptDispatcher.sendExecuteBroadcast(context, script);
                }
                break;
            }
            default: {
                List<String> scripts = ((ProfileRow) item).getTarget();
                if (scripts == null) break;
                for (String script : scripts) {
                    ScriptDispatcher.sendExecuteBroadcast(context, script);
                }
                break;
            }
        }
    }

    @Override
    public Unit invoke() {
        invokeOLD();

        return Unit.INSTANCE;
    }
}
