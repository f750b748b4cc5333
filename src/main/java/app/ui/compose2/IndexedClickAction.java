/*
 * Binds a fixed index to a shared one-argument action, so a caller can hand out a no-argument
 * callback per position.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedClickAction implements Function0 {
    public final Function1 $action;
    public final int $index;

    public IndexedClickAction(int index, Function1 action) {
        this.$action = action;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        // The int is boxed into an Integer because Function1 takes an Object argument.
        Integer index = this.$index;
        this.$action.invoke(index);
        return Unit.INSTANCE;
    }
}
