/*
 * Fans out each onShow and onHide call, with the same view, to every listener in listeners in
 * iteration order.
 */
package app.listeners;

import android.view.View;

import com.pspdfkit.internal.ve_2;

/**
 * Forwards visibility events to all registered listeners.
 */
public final class ViewVisibilityDispatcher implements ViewVisibilityListener {

    /**
     * Listeners are registered by adding to this collection directly; the dispatcher itself never
     * adds or removes any.
     */
    public final ve_2<ViewVisibilityListener> listeners = new ve_2<>();

    @Override
    public final void onShow(View view) {
        for (ViewVisibilityListener listener : listeners) {
            listener.onShow(view);
        }
    }

    @Override
    public final void onHide(View view) {
        for (ViewVisibilityListener listener : listeners) {
            listener.onHide(view);
        }
    }
}
