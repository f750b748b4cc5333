/*
 * Menu item listener that routes by kind. On a FilterFragment, kind 0 finishes and saves filters
 * and kind 1 clears all filters and saves. Any other kind asks a FilterableNavFragment to handle
 * the filters menu item, and the handler's boolean is returned unchanged.
 */
package com.prirero.android.fragments;

import android.view.MenuItem;

public final class FilterMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final int kind;
    public final CoreFragment fragment;

    public FilterMenuItemClickListener(CoreFragment coreFragment, int i) {
        this.kind = i;
        this.fragment = coreFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.kind;
        CoreFragment coreFragment = this.fragment;
        // The fragment is cast per kind, so the kind must match the fragment passed to the
        // constructor.
        switch (i) {
            case 0:
                return FilterFragment.doneFiltersAndSave((FilterFragment) coreFragment, menuItem);
            case 1:
                return FilterFragment.clearAllFiltersAndSave((FilterFragment) coreFragment, menuItem);
            default:
                return ((FilterableNavFragment<?, ?>) coreFragment).onFiltersMenuItemClicked(menuItem);
        }
    }
}
