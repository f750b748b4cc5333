/*
 * Menu action picked by kind: 0 opens the events list for the wrapped fragment, 1 triggers a sync
 * on its view model, and any other kind invokes the wrapped value as a Function0.
 */
package app.menu;

import com.prirero.android.functions.OpenEventsListFunction;
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection unused*/
public final class SpotManMenuAction implements Function0<Unit> {
    /**
     * The type depends on kind: a SpotManMenuComposeFragment for kinds 0 and 1, a Function0
     * otherwise. A mismatch fails with ClassCastException when invoked.
     */
    public final Object wrapped;
    public final int kind;

    public SpotManMenuAction(Object wrapped, int kind) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    public void invokeOLD() {
        switch (this.kind) {
            case 0: {
                new OpenEventsListFunction().execute((SpotManMenuComposeFragment)wrapped);
                break;
            }
            // Kind 1 asks the view model to sync, passing true (refreshing).
            case 1:
                ((SpotManMenuComposeFragment) wrapped).getViewModel().updateSyncState(true);
                break;
            default:
                ((Function0)wrapped).invoke();
        }
    }

    @Override
    public Unit invoke() {
        invokeOLD();

        return Unit.INSTANCE;
    }
}
