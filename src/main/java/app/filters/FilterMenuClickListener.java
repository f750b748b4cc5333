/*
 * A menu click listener for a RemoteFiltersFragment whose classId picks the handler: 0 routes
 * clicks to onDoneMenuItemClick, and any other value routes them to onClearAllMenuItemClick.
 */
package app.filters;

import android.view.MenuItem;

import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment;

public final class FilterMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final int classId;
    public final RemoteFiltersFragment fragment;

    public FilterMenuClickListener(RemoteFiltersFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int classId = this.classId;
        RemoteFiltersFragment remoteFiltersFragment = this.fragment;
        switch (classId) {
            case 0:
                // The handler's boolean is returned as is, telling the menu whether the click was
                // consumed.
                return RemoteFiltersFragment.onDoneMenuItemClick(remoteFiltersFragment, menuItem);
            default:
                return RemoteFiltersFragment.onClearAllMenuItemClick(remoteFiltersFragment, menuItem);
        }
    }
}
