/*
 * One click listener serves two screens, chosen by kind. Kind 0 passes the click to the blocks
 * list's new-blocks handler, and any other kind goes to the list screen's header filter handler.
 * first and second hold that handler's arguments, and their expected types swap between the two
 * kinds.
 */
package com.prirero.android.fragments;

import android.view.View;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.tag.TagView;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        // The casts must match the kind given at construction, or the click throws
        // ClassCastException.
        switch (i) {
            case 0:
                BlocksListNavFragment.handleNewBlocksClick((BlocksListNavFragment) first, (TextView) second, view);
                return;
            default:
                ListNavFragment.onHeaderFilterClicked((TagView) first, (ListNavFragment) second, view);
                return;
        }
    }
}
