/*
 * Runs the wrapped action on invoke only when the enabled flag captured at construction is false;
 * the flag is final, so it never changes after construction.
 */
package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnlessEnabledRunnable implements Function0<Unit> {
    public final boolean enabled;
    public final Function0<?> action;

    public UnlessEnabledRunnable(boolean enabled, Function0<?> action) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public Unit invoke() {
        if (!enabled) {
            action.invoke();
        }

        return Unit.INSTANCE;
    }
}
