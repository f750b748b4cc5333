/*
 * Supplies an agenda view pager with one day fragment per day reported by the agenda provider.
 * Each fragment gets the calendar index at its position and the offline flag. Callers invoke
 * onNavReady once navigation data is available so the pager rebuilds its pages.
 */
package com.prirero.android.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prirero.android.fragments.agenda.AgendaDayFragment;
import com.prirero.android.fragments.agenda.AgendaProvider;

public class AgendaViewPagerAdapter extends FragmentStatePagerAdapter {

    private final AgendaProvider agendaProvider;
    private final boolean isInOfflineMode;

    public AgendaViewPagerAdapter(FragmentManager fm, AgendaProvider agendaProvider, boolean isInOfflineMode) {
        // 1: only the current fragment is resumed
        super(fm, 1);
        this.agendaProvider = agendaProvider;
        this.isInOfflineMode = isInOfflineMode;
    }

    @Override
    public int getCount() {
        return agendaProvider.getNumberOfDays();
    }

    /**
     * Skips the refresh when there is no provider or no days yet, so an empty pager is not
     * rebuilt.
     */
    public void onNavReady() {
        if (agendaProvider == null || agendaProvider.getNumberOfDays() <= 0) {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public AgendaDayFragment getItem(final int position) {
        // The page position indexes straight into the provider's calendar index list, so that list
        // must have at least getNumberOfDays entries.
        return AgendaDayFragment.newInstance(agendaProvider.getCalendarIndices().get(position), isInOfflineMode);
    }
}
