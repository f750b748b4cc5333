/*
 * Adapts a NavFragmentView to the refresh and item-click listener interfaces by forwarding each
 * event to a static handler on the concrete view subclass.
 */
package com.prirero.android.ui.views;

import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import listeners.RefreshListener;

public final class ListCallbacks implements RefreshListener, ListRecyclerAdapter.OnItemClickListener {

    public final NavFragmentView view;

    public ListCallbacks(NavFragmentView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        // Casts to BlocksListFragmentView, so any other view type throws ClassCastException here.
        BlocksListFragmentView.runRefreshFromView((BlocksListFragmentView) view);
    }

    @Override
    public final void onItemClick(BaseRowInfo baseRowInfo) {
        ListFragmentView.onItemClicked((ListFragmentView) view, baseRowInfo);
    }

 }
