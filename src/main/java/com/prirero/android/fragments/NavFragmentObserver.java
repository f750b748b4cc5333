/*
 * LiveData observer that sends each new value, by kind, to a static handler on the fragment's
 * class. Kind 0 applies loaded blocks as a List, kind 1 sets a FiltersDocument, and any other kind
 * passes changed source items as a List. Both the fragment and the value are cast, so the kind
 * must match the observed data and the fragment given at construction.
 */
package com.prirero.android.fragments;

import androidx.lifecycle.Observer;

import com.prirero.android.models.FiltersDocument;

import java.util.List;

public final class NavFragmentObserver implements Observer {

    public final int kind;
    public final ScrollableNavFragment fragment;

    public NavFragmentObserver(ScrollableNavFragment scrollableNavFragment, int i) {
        this.kind = i;
        this.fragment = scrollableNavFragment;
    }

    /**
     * With the raw Observer type the value arrives as Object, and a null value passes the casts
     * unchanged.
     */
    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        ScrollableNavFragment scrollableNavFragment = this.fragment;
        switch (i) {
            case 0:
                BlocksListNavFragment.applyLoadedBlocks((BlocksListNavFragment) scrollableNavFragment, (List) value);
                return;
            case 1:
                FilterableNavFragment.setFiltersDocument((FilterableNavFragment) scrollableNavFragment, (FiltersDocument) value);
                return;
            default:
                ListNavFragment.onSourceItemsChanged((ListNavFragment) scrollableNavFragment, (List) value);
                return;
        }
    }
}
