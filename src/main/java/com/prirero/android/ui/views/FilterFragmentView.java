/*
 * Wraps the filter screen's views: an expandable filter list and a loading spinner, of which only
 * one is visible at a time. It forwards the adapter, click listeners and checked ids to the list.
 * When contrast mode is on, it recolours the backgrounds.
 */
package com.prirero.android.ui.views;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;

import app.services.AppContainer;

public class FilterFragmentView {

    protected static final PrireRoApplication mApp = PrireRoApplication.instance;
    /**
     * Taken once per instance; themeUIForContrastMode asks it whether contrast mode is enabled.
     */
    private final ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();
    /**
     * Created in the constructor from the root view; every other method goes through it.
     */
    final FilterViewHolder holder;


    /**
     * Finds the filter list and the spinner inside the root view.
     */
    public class FilterViewHolder extends CoreFragmentView.FragmentViewHolder {

        private final ExpandableListView filtersList;
        protected final View loadingSpinner;

        public FilterViewHolder(ViewGroup view) {
            super(view);
            this.filtersList = (ExpandableListView) view.findViewById(R.id.filters_list);
            this.loadingSpinner = view.findViewById(R.id.loading_progressBar);
        }
    }

    public FilterFragmentView(ViewGroup view) {
        holder = new FilterViewHolder(view);
    }

    public long[] getCheckedItemIds() {
        // Returns the ids that the list reports as checked; what they mean depends on the adapter
        // that was set.
        return holder.filtersList.getCheckedItemIds();
    }

    public ExpandableListView getExpandableListView() {
        return holder.filtersList;
    }

    public View getView() {
        return holder.getView();
    }

    public void hideSpinner() {
        // Hiding the spinner and showing the list happen together; showSpinner does the reverse.
        holder.loadingSpinner.setVisibility(View.GONE);
        holder.filtersList.setVisibility(View.VISIBLE);
    }

    public void setAdapter(ExpandableListAdapter mListAdapter) {
        holder.filtersList.setAdapter(mListAdapter);
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener onChildClickListener) {
        holder.filtersList.setOnChildClickListener(onChildClickListener);
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener) {
        holder.filtersList.setOnGroupClickListener(onGroupClickListener);
    }

    public void setupVeiws() {

    }

    public void showSpinner() {
        holder.loadingSpinner.setVisibility(View.VISIBLE);
        holder.filtersList.setVisibility(View.GONE);
    }

    public void themeUIForContrastMode() {
        // With contrast mode off, the layout keeps its own colours.
        if (!contrastModeHelper.isEnabled()) {
            return;
        }
        // Both the container and the list take the Background3 contrast colour, with black as the
        // fallback.
        getView().findViewById(R.id.filtersCL).setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK));
        getView().findViewById(R.id.filters_list).setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK));
    }

}
