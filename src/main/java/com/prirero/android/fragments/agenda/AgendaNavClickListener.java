/*
 * Turns a view click into a call on AgendaNavFragment, choosing by kind between onPrimaryClick for
 * kind 0 and onSecondaryClick for any other kind, each given the clicked view.
 */
package com.prirero.android.fragments.agenda;

import android.view.View;

public final class AgendaNavClickListener implements View.OnClickListener {

    // Selects which target the click is dispatched to.
    public final int kind;

    public final AgendaNavFragment fragment;

    /**
     * The fragment is held by a strong reference, so it stays reachable for as long as this
     * listener is attached to a view.
     */
    public AgendaNavClickListener(AgendaNavFragment agendaNavFragment, int kind) {
        this.kind = kind;
        this.fragment = agendaNavFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AgendaNavFragment agendaNavFragment = this.fragment;
        switch (kind) {
            case 0: {
                AgendaNavFragment.onPrimaryClick(agendaNavFragment, view);
                return;
            }
            default: {
                AgendaNavFragment.onSecondaryClick(agendaNavFragment, view);
                return;
            }
        }
    }
}
