/*
 * Deferred Function0 that hands an EventRowInfo to a Function1 when run. Kinds 0 and 1 pass the
 * row itself, and any other kind passes its getActCode() value. Every branch discards the
 * function's result and returns Unit.
 */
package app.compose;

import app.eventlist.model.EventRowInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCall implements Function0<Object> {

    public final int kind;
    public final Function1 function;
    public final EventRowInfo target;

    public DeferredCall(final Function1 function, final EventRowInfo target, final int type) {
        this.kind = type;
        this.function = function;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int type = this.kind;
        final EventRowInfo target = this.target;
        final Function1 function = this.function;

        switch (type) {
            case 0:
                function.invoke(target);
                return Unit.INSTANCE;
            case 1:
                function.invoke(target);
                return Unit.INSTANCE;
            default:
                // Only this branch passes a value other than the row, so the function must accept
                // the act code instead.
                function.invoke(target.getActCode());
                return Unit.INSTANCE;
        }
    }
}
