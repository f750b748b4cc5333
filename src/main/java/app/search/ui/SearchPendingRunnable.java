/*
 * Action whose run only reads b_2.p into an unused local and does nothing else.
 */
package app.search.ui;

import functions.Action;

public final class SearchPendingRunnable implements Action {

    @Override
    public final void run() {
        int ignored = com.pspdfkit.ui.search.b_2.p;
    }
}
