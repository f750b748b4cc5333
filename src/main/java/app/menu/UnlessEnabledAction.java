/*
 * Wraps an action so that invoking it runs the action only when the captured enabled flag is
 * false; when the flag is true, the call does nothing and still returns Unit.
 */
package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection unused*/
public final class UnlessEnabledAction implements Function0<Unit> {
    public final boolean enabled;
    public final Function0<?> action;

    public UnlessEnabledAction(boolean enabled, Function0<?> action) {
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
