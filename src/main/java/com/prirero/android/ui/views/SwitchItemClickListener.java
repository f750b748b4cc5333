/*
 * Adapter item-click listener that forwards every click argument to a recipient handler on
 * ConversationDetailsFragmentView or NewMessageFragmentView, chosen by the selector.
 */
package com.prirero.android.ui.views;

import android.view.View;
import android.widget.AdapterView;

public final class SwitchItemClickListener implements AdapterView.OnItemClickListener {

    public final int selector;

    /**
     * Held as the common base type; onItemClick casts it to the subclass the selector names, so a
     * mismatched pair throws ClassCastException.
     */
    public final NavFragmentView fragmentView;

    public SwitchItemClickListener(NavFragmentView view, int selector) {
        this.selector = selector;
        this.fragmentView = view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Selector 0 picks the conversation-details handler; any other value picks the new-message
        // one.
        switch (selector) {
            case 0 :
                ConversationDetailsFragmentView.onRecipientSelected((ConversationDetailsFragmentView) fragmentView, adapterView, view, i, j);
                return;

            default :
                NewMessageFragmentView.onRecipientItemClick((NewMessageFragmentView) fragmentView, adapterView, view, i, j);
                break;
        }
    }
 }
