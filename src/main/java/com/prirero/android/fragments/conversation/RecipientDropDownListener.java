/*
 * Reopens the recipient auto-complete drop-down whenever a filter pass completes.
 */
package com.prirero.android.fragments.conversation;

import android.widget.Filter;


public final class RecipientDropDownListener implements Filter.FilterListener {
    public final NewMessageNavFragment fragment;

    public RecipientDropDownListener(NewMessageNavFragment newMessageNavFragment) {
        this.fragment = newMessageNavFragment;
    }

    @Override // android.widget.Filter.FilterListener
    public final void onFilterComplete(int count) {
        this.fragment.navView.getViewHolder().getRecipientAutoCompleteView().showDropDown();
    }
}
