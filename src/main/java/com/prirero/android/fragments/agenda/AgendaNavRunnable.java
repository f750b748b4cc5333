/*
 * Packs a deferred action on AgendaNavFragment into a Runnable: run calls updateActionBar$lambda$0
 * for kind 0 and AgendaNavFragment$initSearchView$3.narrowInputResults for any other kind.
 */
package com.prirero.android.fragments.agenda;

public final class AgendaNavRunnable implements Runnable {

    // Selects which target the call is dispatched to.
    public final int kind;

    public final AgendaNavFragment fragment;

    public AgendaNavRunnable(AgendaNavFragment agendaNavFragment, int kind) {
        this.kind = kind;
        this.fragment = agendaNavFragment;
    }

    @Override
    public final void run() {
        // Nothing is stored between runs, so the same instance can be run repeatedly, and each run
        // repeats the chosen call.
        int kind = this.kind;
        AgendaNavFragment agendaNavFragment = this.fragment;
        switch (kind) {
            case 0: {
                AgendaNavFragment.updateActionBar$lambda$0(agendaNavFragment);
                return;
            }
            default: {
                AgendaNavFragment$initSearchView$3.narrowInputResults(agendaNavFragment);
                return;
            }
        }
    }
}
