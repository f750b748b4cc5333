/*
 * Wraps the agenda screen's views in a holder that is built once in the constructor, applies theme
 * colors and elevation, and switches the empty-state image, empty-state label and applied-filters
 * chip on demand. The constructor builds the holder first and then runs themeViews, which reads
 * holder fields. showNoData and hideNoData set the visibility of the same two empty-state views.
 * onDestroy detaches the listener and adapter and nulls the holder, so it has to be the last call;
 * any later method that touches views would dereference null.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.NullNode;
import com.google.android.material.chip.Chip;
import com.jnj.prirero.events.R;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.navdoc.AgendaNavDoc;
import com.prirero.android.ui.views.agenda.CalendarPicker;

import app.services.AppContainer;

import app.image.ImageLoader;

import app.i18n.AndroidUtils;
import app.i18n.ViewStyler;

import text.StringTable;

import timber.log.Timber;

import compat.AccessibilityUtils;
import compat.ViewElevation;

import java.util.WeakHashMap;

public class AgendaFragmentView extends NavFragmentView<AgendaNavDoc, AgendaNavFragment> {
    /**
     * Set in the constructor and set to null by onDestroy; getViewHolder hands out this same
     * instance.
     */
    protected AgendaViewHolder holder;
    private boolean isOffline;

    public AgendaFragmentView(AgendaNavFragment agendaNavFragment, AgendaNavDoc agendaNavDoc, boolean isOffline, View view) {
        super(agendaNavFragment, agendaNavDoc, view);
        this.isOffline = isOffline;
        // The holder has to exist before themeViews runs, because theming reads holder.agendaCL
        // and holder.calendarPicker.
        this.holder = new AgendaViewHolder(view);
        themeViews();
    }

    public void hideNoData() {
        this.holder.noDataImage.setVisibility(View.GONE);
        this.holder.noDataDescription.setVisibility(View.GONE);
    }

    public void onDestroy() {
        // The chip listener and pager adapter are removed before the references are dropped, so
        // the views stop referring to them.
        this.holder.appliedFiltersChip.setOnClickListener(null);
        this.holder.pager.setAdapter(null);
        this.holder.pager = null;
        this.holder.calendarPicker = null;
        this.holder.noDataImage = null;
        this.holder.noDataDescription = null;
        this.holder.appliedFiltersChip = null;
        this.holder = null;
    }

    @Override // com.prirero.android.ui.views.NavFragmentView
    public void onDestroyFragmentView() {
        super.onDestroyFragmentView();
    }

    /**
     * If building the icon URL fails, the error is logged and the image is hidden; the label is
     * still updated.
     */
    public void showNoData(AgendaNavDoc.EmptyStateData emptyStateData) {
        if (emptyStateData.getIcon() != null) {
            String icon = emptyStateData.getIcon();
            try {
                // Relative icon paths are resolved against the current node URL
                if (!emptyStateData.getIcon().contains(StringTable.get(664)) && emptyStateData.getIcon().charAt(0) != '/') {
                    // Example: the icon "img/x.png" becomes nodeUrl + "/img/x.png", while
                    // "/img/x.png" is passed on unchanged. An empty icon makes charAt(0) throw,
                    // and the catch below hides the image.
                    icon = AppContainer.domainManagerProvider().getActiveEvent().getNodeUrl() + "/" + emptyStateData.getIcon();
                }
                this.holder.noDataImage.setVisibility(View.VISIBLE);
                ImageLoader.load(this.holder.noDataImage, icon);
            } catch (Exception e) {
                Timber.i(e);
                this.holder.noDataImage.setVisibility(View.GONE);
            }
        } else {
            this.holder.noDataImage.setVisibility(View.GONE);
        }
        // A null or empty label hides the description; otherwise the label is localized through
        // the user session service before display.
        if (emptyStateData.getLabel() == null || emptyStateData.getLabel().isEmpty()) {
            this.holder.noDataDescription.setVisibility(View.GONE);
            return;
        }
        this.holder.noDataDescription.setVisibility(View.VISIBLE);
        this.holder.noDataDescription.setText(AppContainer.userSessionServiceProvider().localize(emptyStateData.getLabel()));
    }

    @Override // com.prirero.android.ui.views.NavFragmentView
    public void themeViews() {
        super.themeViews();
        ContrastModeHelper contrastModeHelperProvider = AppContainer.contrastModeHelperProvider();
        themeToolBar();
        ViewStyler.applyDefaultBackground(this.holder.agendaCL, NullNode.instance, ContrastModeColor.Background4);
        // Background3 is applied only in contrast mode; otherwise the picker keeps the background
        // it already has.
        if (contrastModeHelperProvider.isContrastEnabled()) {
            this.holder.calendarPicker.setBackgroundColor(contrastModeHelperProvider.getColor(ContrastModeColor.Background3));
        }
        CalendarPicker calendarPicker = this.holder.calendarPicker;
        // The 4 dp value is converted to pixels before it is used as the picker's elevation.
        float dpToPx = AndroidUtils.dpToPx(4.0f);
        WeakHashMap weakHashMap = AccessibilityUtils.viewTags;
        ViewElevation.setElevation(calendarPicker, dpToPx);
    }

    public void updateFilterChip(int filterCount, View.OnClickListener onClickListener) {
        // A count of zero or less hides the chip and leaves any earlier listener attached.
        // Example: a count of 1 uses the single-filter key, and a count of 3 uses the
        // multiple-filter key formatted with 3.
        if (filterCount > 0) {
            this.holder.appliedFiltersChip.setVisibility(View.VISIBLE);
            this.holder.appliedFiltersChip.setOnClickListener(onClickListener);
            // The chosen key decides the wording, and the count is passed as the format argument
            // in both cases.
            if (filterCount == 1) {
                this.holder.appliedFiltersChip.setText(AppContainer.userSessionServiceProvider().format("agenda_nav.filters.single_selected_filter", Integer.valueOf(filterCount)));
                return;
            } else {
                this.holder.appliedFiltersChip.setText(AppContainer.userSessionServiceProvider().format("agenda_nav.filters.multiple_selected_filter", Integer.valueOf(filterCount)));
                return;
            }
        }
        this.holder.appliedFiltersChip.setVisibility(View.GONE);
    }

    @Override // com.prirero.android.ui.views.NavFragmentView
    public AgendaViewHolder getViewHolder() {
        return this.holder;
    }

    @Override // com.prirero.android.ui.views.NavFragmentView
    public void setupViews() {
    }

    /**
     * Each field is a view looked up by ID under the root passed to the constructor; onDestroy
     * later nulls several of them.
     */
    public static class AgendaViewHolder extends NavFragmentView.NavFragmentViewHolder {
        public ConstraintLayout agendaCL;
        public Chip appliedFiltersChip;
        public CalendarPicker calendarPicker;
        public TextView noDataDescription;
        public ImageView noDataImage;
        public ComposeView offlineBanner;
        public ComposeView newContentBanner;
        public ViewPager pager;
        public SwipeRefreshLayout swipeRefreshLayout;

        public AgendaViewHolder(View view) {
            super(view);
            this.agendaCL = (ConstraintLayout) view.findViewById(R.id.agendaCL);
            this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            this.pager = (ViewPager) view.findViewById(R.id.sessions_pager);
            this.offlineBanner = view.findViewById(R.id.offlineBanner);
            this.newContentBanner = view.findViewById(R.id.newContentBanner);
            this.calendarPicker = view.findViewById(R.id.flCalendar);
            this.noDataImage = view.findViewById(R.id.noDataImage);
            this.noDataDescription = view.findViewById(R.id.noDataDescription);
            // The chip is kept in a local variable so its background can be set straight after the
            // lookup, using the default styler color wrapped as a single-state ColorStateList.
            Chip chip = (Chip) view.findViewById(R.id.appliedFiltersChip);
            this.appliedFiltersChip = chip;
            chip.setChipBackgroundColor(ColorStateList.valueOf(ViewStyler.getDefaultColor()));
        }

        public CalendarPicker getCalendarPicker() {
            return this.calendarPicker;
        }
    }
}
