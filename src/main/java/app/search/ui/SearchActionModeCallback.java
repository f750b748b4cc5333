/*
 * Action mode callback that declines everything: creation and preparation return false and item
 * clicks are not handled.
 */
package app.search.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class SearchActionModeCallback implements ActionMode.Callback {

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false here aborts the action mode, so no menu is shown and the other callbacks
        // have nothing to act on.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) { }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
}
