package com.prirero.android.fragments;

import androidx.appcompat.widget.a3_2;

import com.prirero.android.dialogs.DialogCallback;

public final class BlocksListCallback implements a3_2, DialogCallback {

    public final BlocksListNavFragment fragment;

    public BlocksListCallback(BlocksListNavFragment blocksListNavFragment) {
        this.fragment = blocksListNavFragment;
    }

    @Override
    public final boolean a() {
        // Only a() is implemented here. Its result comes straight from
        // BlocksListNavFragment.handleSearchClose.
        return BlocksListNavFragment.handleSearchClose(this.fragment);
    }
}
