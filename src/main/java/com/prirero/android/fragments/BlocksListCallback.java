/*
 * Binds a BlocksListNavFragment to a search view's close event and to the dialog callback type,
 * keeping the fragment as its only state.
 */
package com.prirero.android.fragments;

import androidx.appcompat.widget.SearchView;

import com.prirero.android.dialogs.DialogCallback;

public final class BlocksListCallback implements SearchView.OnCloseListener, DialogCallback {

    public final BlocksListNavFragment fragment;

    public BlocksListCallback(BlocksListNavFragment blocksListNavFragment) {
        this.fragment = blocksListNavFragment;
    }

    /**
     * A true result tells SearchView the close was handled, so its default clearing and collapsing
     * is skipped.
     */
    @Override
    public final boolean onClose() {
        // Only onClose() is implemented here. Its result comes straight from
        // BlocksListNavFragment.handleSearchClose.
        return BlocksListNavFragment.handleSearchClose(this.fragment);
    }
}
