/*
 * Runs c() on the search view when Enter is pressed.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.View;

public final class SearchKeyListener implements View.OnKeyListener {

    public final com.pspdfkit.ui.search.d_2 searchView;

    public SearchKeyListener(com.pspdfkit.ui.search.d_2 searchView) {
        this.searchView = searchView;
    }


    /**
     * The event action is not checked, so c() runs on both key-down and key-up; returning false
     * leaves the event unconsumed for other handlers.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {

        com.pspdfkit.ui.search.b_2 search = this.searchView;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            search.c();
        }

        return false;
    }
}
