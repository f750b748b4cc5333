/*
 * Stores a visibility listener and a kind, both fixed at construction, and applies them to the
 * value given to apply_2, which is cast to SearchViewInterface. Every kind other than 0 adds.
 */
package app.search.ui;

import com.pspdfkit.internal.je_2;
import com.pspdfkit.ui.o_2;
import com.pspdfkit.ui.search.PdfSearchViewLazy;

import app.listeners.ViewVisibilityListener;

/**
 * Removes (kind 0) or adds the visibility listener on a search view.
 */
public final class VisibilityListenerRegistrar implements je_2.a_2 {
    public final int kind;
    public final ViewVisibilityListener listener;

    public VisibilityListenerRegistrar(ViewVisibilityListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void apply_2(Object value) {

        int kind = this.kind;
        ViewVisibilityListener viewVisibilityListener = this.listener;
        switch (kind) {
            case 0: {
                // A value that is not a SearchViewInterface throws ClassCastException here.
                o_2 searchView = (SearchViewInterface) value;
                // Reads PdfSearchViewLazy.b into an unused local before the call.
                int ignored = PdfSearchViewLazy.b;
                searchView.removeOnVisibilityChangedListener(viewVisibilityListener);
                break;
            }
            default: {
                o_2 searchView = (SearchViewInterface) value;
                int ignored = PdfSearchViewLazy.b;
                searchView.addOnVisibilityChangedListener(viewVisibilityListener);
                break;
            }
        }
    }
}
