package app.compose.lambdas;

import accessibility.Accessibility;
import accessibility.AccessibilityAnnouncer;

import app.feed.elements.FooterActionElement;

import app.services.AppContainer;

import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes the element id and action of a footer element to a callback.
 */
public final class ActionSelector implements Function0 {

    public final int type;
    public final Function2 callback;
    public final FooterActionElement holder;

    /**
     * Constructor
     *
     * @param callback The callback lambda for action selection.
     * @param holder The current action holder.
     * @param type The type of control structure.
     */
    public ActionSelector(final Function2 callback, final FooterActionElement holder, final int type) {
        this.type = type;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Function2 psgCallback;

        // Types 0, 1 and any value outside 0 to 3 return true; types 2 and 3 return Unit. Every
        // type first calls back with the element id and action.
        switch (this.type) {
            case 0: {
                psgCallback = this.callback;
                psgCallback.invoke(this.holder.getId(), this.holder.getAction());

                // Only type 0 announces, and only after the callback. AppContainer.accessibilityProvider()
                // must be an AccessibilityAnnouncer, or the cast throws.
                Accessibility accessibility = AppContainer.accessibilityProvider();
                String text = AppContainer.userSessionServiceProvider().localize(StringTable.get(2086));
                ((AccessibilityAnnouncer) accessibility).announce(text);
                return Boolean.TRUE;
            }
            case 1: {
                psgCallback = this.callback;
                psgCallback.invoke(this.holder.getId(), this.holder.getAction());
                return Boolean.TRUE;
            }
            case 3: {
                psgCallback = this.callback;
                psgCallback.invoke(this.holder.getId(), this.holder.getAction());
                return Unit.INSTANCE;
            }
            case 2: {
                psgCallback = this.callback;
                psgCallback.invoke(this.holder.getId(), this.holder.getAction());
                return Unit.INSTANCE;
            }
            default: {
                psgCallback = this.callback;
                psgCallback.invoke(this.holder.getId(), this.holder.getAction());
                return Boolean.TRUE;
            }
        }
    }
}
