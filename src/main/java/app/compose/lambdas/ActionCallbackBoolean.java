/*
 * Forwards a load-more action's id and action to the stored callback when invoked; only the return
 * value depends on type.
 */
package app.compose.lambdas;

import app.feed.elements.LoadMoreAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes the id and action of an item to a callback; type 0 returns Unit, others return true.
 */
public final class ActionCallbackBoolean implements Function0 {

    public final Function2 callback;
    public final LoadMoreAction item;
    public final int type;

    public ActionCallbackBoolean(final Function2 callback, final LoadMoreAction item, final int type) {
        this.type = type;
        this.callback = callback;
        this.item = item;
    }


    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                this.callback.invoke(this.item.getId(), this.item.getAction());
                return Unit.INSTANCE;
            }
            // Every non-zero type, including negatives, lands here; the callback runs exactly as
            // in case 0 before true is returned.
            default: {
                this.callback.invoke(this.item.getId(), this.item.getAction());
                return Boolean.TRUE;
            }
        }
    }
}
