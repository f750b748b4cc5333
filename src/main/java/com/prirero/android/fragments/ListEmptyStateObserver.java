/*
 * Reacts to adapter change notifications by looking up the fragment's current view and toggling
 * its empty-list placeholder. It keeps no state beyond the fragment reference.
 */
package com.prirero.android.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.ui.views.ListFragmentView;

/**
 * Shows or hides the "nothing found" placeholder whenever the list adapter's data changes.
 */
public final class ListEmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final ListNavFragment listFragment;

    public ListEmptyStateObserver(ListNavFragment listNavFragment) {
        this.listFragment = listNavFragment;
    }

    /**
     * Only the whole-data-set notification is overridden; the range notifications keep the base
     * class's empty defaults and never reach this check.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onChanged() {
        ListNavFragment listNavFragment = this.listFragment;
        // When the fragment has no view, the notification is dropped rather than dereferencing
        // null.
        if (((NavFragment) listNavFragment).navView == null) {
            return;
        }
        // Emptiness is judged by the adapter's visible list. A non-empty one calls
        // hideNoDataPlaceholder, which is a separate call from the one that shows the placeholder.
        if (((ListFragmentView) ((NavFragment) listNavFragment).navView).getAdapter().getVisibleList().isEmpty()) {
            ((ListFragmentView) ((NavFragment) listNavFragment).navView).showNothingFoundPlaceholder();
        } else {
            ((ListFragmentView) ((NavFragment) listNavFragment).navView).hideNoDataPlaceholder();
        }
    }
}
