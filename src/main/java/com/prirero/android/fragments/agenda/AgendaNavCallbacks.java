/*
 * Adapts one AgendaNavFragment to three callback interfaces, forwarding each callback shown here
 * to a static method of that fragment.
 */
package com.prirero.android.fragments.agenda;

import androidx.appcompat.widget.SearchView;

import cards.CardBlockData2;
import invites.InviteRecipient;

public final class AgendaNavCallbacks implements CardBlockData2, SearchView.OnCloseListener, InviteRecipient {

    public final AgendaNavFragment fragment;

    public AgendaNavCallbacks(AgendaNavFragment agendaNavFragment) {
        this.fragment = agendaNavFragment;
    }

    /**
     * Returns triggerReload's result unchanged; for SearchView.OnCloseListener, true stops the
     * SearchView's default close handling.
     */
    @Override
    public final boolean onClose() {
        return AgendaNavFragment.triggerReload(this.fragment);
    }

    @Override
    public final void b() {
        AgendaNavFragment.updateSwipeToRefreshState(this.fragment);
    }
}
