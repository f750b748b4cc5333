/*
 * Routes a view click to one of three handlers chosen by kind, passing the clicked view along:
 * kinds 0 and 1 go to static methods of AgendaFiltersFragment, and every other kind goes to
 * TagsFilterCategoryViewHolder.
 */
package com.prirero.android.fragments.agenda;

import android.view.View;

public final class AgendaFiltersClickListener implements View.OnClickListener {

    // Selects which target the click is dispatched to.
    public final int kind;

    /**
     * Typed Object because it is an AgendaFiltersFragment for kinds 0 and 1 and a
     * TagsFilterCategoryViewHolder for any other kind; a mismatch fails with ClassCastException on
     * the click.
     */
    public final Object receiver;

    public AgendaFiltersClickListener(Object recv, int kind) {
        this.kind = kind;
        this.receiver = recv;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0: {
                AgendaFiltersFragment.onPrimaryClick((AgendaFiltersFragment)receiver, view);
                return;
            }
            case 1: {
                AgendaFiltersFragment.onSecondaryClick((AgendaFiltersFragment)receiver, view);
                return;
            }
            default: {
                AgendaFiltersFragment.TagsFilterCategoryViewHolder.onCategoryClick((AgendaFiltersFragment.TagsFilterCategoryViewHolder)receiver, view);
                return;
            }
        }
    }
}
