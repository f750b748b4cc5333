/*
 * Forwards a footer block element's id and action to the stored two-argument callback when
 * invoked, and returns Unit.
 */
package app.compose.lambdas;

import app.feed.elements.FooterBlockElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes the element id and action of an item to a callback.
 */
public final class ActionCallback implements Function0 {

    public final Function2 callback;
    public final FooterBlockElement item;
    public final int type;

    public ActionCallback(final Function2 callback, final FooterBlockElement item, final int type) {
        this.type = type;
        this.callback = callback;
        this.item = item;
    }


    @Override
    public final Object invoke() {
        // Both branches make the same call and return Unit, so every type value, e.g. 0 or 7,
        // gives the same result.
        switch (this.type) {
            case 0: {
                // The id and action are read from the element at each invocation, not at
                // construction.
                this.callback.invoke(this.item.getId(), this.item.getAction());
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.item.getId(), this.item.getAction());
                return Unit.INSTANCE;
            }
        }
    }
}
