/*
 * Shows a horizontal, scrolling row of days from a DayInfo list and reports taps on days that are
 * enabled and not yet selected through Callbacks. setDays must run first: it installs the layout
 * manager and the inner adapter, whose click listener sends each tap to handleDayClick. A tap does
 * not change the selection by itself. The host calls updateSelectedPosition, which rebinds the old
 * and new rows so their colors change and scrolls the new one to the center.
 */
package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.agenda.DayInfo;

import app.services.AppContainer;

import compat.DrawableLoader;

import text.StringTable;

import java.util.List;

public class CalendarPicker extends RecyclerView {
    private Callbacks listener;

    private static final int NO_DAY_SELECTED = -1;

    /**
     * Adapter position of the highlighted day; it stays NO_DAY_SELECTED until
     * updateSelectedPosition is first called.
     */
    private int selectedDayPosition = NO_DAY_SELECTED;
    private List<DayInfo> days;
    private LinearLayoutManager linearLayoutManager;

    public CalendarPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CalendarPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public CalendarPicker(Context context) {
        super(context, null);
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setBackgroundColor(context.getResources().getColor(android.R.color.white));

        // Shortens the change and move animations to 100 ms; these play when
        // updateSelectedPosition notifies the two rows.
        getItemAnimator().setChangeDuration(100);
        getItemAnimator().setMoveDuration(100);
    }

    private void handleDayClick(List days, View view) {
        // Maps the tapped row view back to its index in the list passed to setDays. Taps on the
        // already selected day or on a disabled day are dropped before the callback.
        final int pos = getChildLayoutPosition(view);

        // Do not handle if this date is the selected date or if date is not enabled
        if (pos == selectedDayPosition) return;
        if (!((DayInfo) days.get(pos)).isEnabled()) return;

        if (listener != null) {
            listener.onDayPicked(pos);
        }
    }

    public void scrollToSelectedPosition() {
        if (linearLayoutManager != null) {
            // The offset is half the view width minus half an item width, which puts the item in
            // the middle. With a 1080 px view and 120 px items, 540 − 60 = 480, so the day spans
            // 480 to 600 px. Before measurement the width is 0 and the offset is −60.
            int dayWidthInPixels = getResources().getDimensionPixelSize(R.dimen.calendar_item_width);
            linearLayoutManager.scrollToPositionWithOffset(selectedDayPosition, getMeasuredWidth() / 2 - dayWidthInPixels / 2);
        }
    }

    public void setDays(List<DayInfo> days) {
        this.days = days;

        // Each call builds a new layout manager and adapter; selectedDayPosition is not reset, so
        // the new rows are colored from it.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);

        // The lambda captures this call's list, which is the same list the adapter reads through
        // the field.
        View.OnClickListener listener = view -> handleDayClick(days, view);

        CalendarViewAdapter calendarViewAdapter = new CalendarViewAdapter(listener);
        setAdapter(calendarViewAdapter);
    }

    public void setListener(Callbacks listener) {
        this.listener = listener;
    }

    public void updateSelectedPosition(int position) {
        // Requires setDays to have run first, because getAdapter() is null otherwise. The old row
        // is notified first so it redraws deselected, then the new row redraws selected.
        getAdapter().notifyItemChanged(selectedDayPosition);

        selectedDayPosition = position;

        getAdapter().notifyItemChanged(selectedDayPosition);

        scrollToSelectedPosition();
    }

    public class CalendarViewAdapter extends RecyclerView.Adapter<CalendarViewAdapter.DayViewHolder> {

        private final ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();

        public class DayViewHolder extends RecyclerView.ViewHolder {
            private View selection;
            private TextView tvDay;
            private TextView tvDayOfWeek;
            private RelativeLayout dayLayout;

            public DayViewHolder(View v) {
                super(v);
                dayLayout = (RelativeLayout) v.findViewById(R.id.dayLayoutContainer);
                tvDay = (TextView) v.findViewById(R.id.day);
                tvDayOfWeek = (TextView) v.findViewById(R.id.dayOfWeek);
                selection = v.findViewById(R.id.selection);
            }
        }

        private View.OnClickListener clickListener;

        /**
         * Getters for each style/theme color needed
         *
         */
        private int getTextSelectionColor(boolean isCurrentDateEnabled, boolean dateIsPicked) {
            // A picked day gets the selected color even when it is disabled. Otherwise disabled
            // days get the disabled color and the rest get the deselected color.
            if (dateIsPicked) {
                return getSelectedTextColor();
            } else if (!isCurrentDateEnabled) {
                return getDisabledTextColor();
            } else {
                return getDeselectedTextColor();
            }
        }

        private int getSelectedTextColor() {
            return contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getContrastColor(ContrastModeColor.Foreground1, Color.WHITE) : DrawableLoader.getColor(getContext(), R.color.gray_dark);
        }

        private int getDeselectedTextColor() {
            return contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getContrastColor(ContrastModeColor.Foreground1, Color.WHITE) : Color.BLACK;
        }

        private int getDisabledTextColor() {
            // Unlike the other getters, this one checks for the Dark appearance instead of
            // contrast mode, and it parses its color from a StringTable entry.
            return contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark ? Color.parseColor(StringTable.get(5652)) : DrawableLoader.getColor(getContext(), R.color.gray_mid);
        }

        private int getSelectedBackgroundColor() {
            return contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getContrastColor(ContrastModeColor.Background1, Color.BLACK) : DrawableLoader.getColor(getContext(), R.color.gray_light);
        }

        private int getDeselectedBackgroundColor() {
            return contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getContrastColor(ContrastModeColor.Background3, Color.BLACK) : DrawableLoader.getColor(getContext(), android.R.color.transparent);
        }

        public CalendarViewAdapter(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        private void setSelectionColors(boolean showSelectionColor, boolean isCurrentDateEnabled, View... views) {
            // TextViews get a text color, and the other views (the selection marker and the
            // layout) get a background. Ids missing from the row layout give null views, which are
            // skipped. The first flag reaches getTextSelectionColor as its enabled flag. The
            // second flag serves there as dateIsPicked and also picks the selected background over
            // the deselected one.
            for (View v : views) {
                if (v != null) {
                    if (v instanceof TextView) {
                        ((TextView) v).setTextColor(getTextSelectionColor(showSelectionColor, isCurrentDateEnabled));
                    } else {
                        v.setBackgroundColor(isCurrentDateEnabled ? getSelectedBackgroundColor() : getDeselectedBackgroundColor());
                    }
                }
            }
        }

        @Override
        public CalendarViewAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar_day, parent, false);
            // Every row view shares the single listener from setDays; handleDayClick tells the
            // rows apart by position.
            v.setOnClickListener(clickListener);

            return new CalendarViewAdapter.DayViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CalendarViewAdapter.DayViewHolder holder, int position) {
            DayInfo dayInfo = days.get(position);
            holder.itemView.setContentDescription(dayInfo.getAccessibilityText());
            holder.tvDay.setText(String.valueOf(dayInfo.getDate()));

            holder.tvDayOfWeek.setText(dayInfo.getDayOfWeek());
            // The enabled state is passed first and the selected state second, matching the order
            // in which setSelectionColors passes them on.
            setSelectionColors(dayInfo.isEnabled(), selectedDayPosition == position, holder.tvDay, holder.tvDayOfWeek, holder.selection, holder.dayLayout);

            // A disabled row is made non-clickable so touches do not fire the listener, and
            // handleDayClick checks isEnabled as well.
            holder.itemView.setClickable(dayInfo.isEnabled());
        }

        @Override
        public int getItemCount() {
            // With no list set, the row is empty.
            return days == null ? 0 : days.size();
        }
    }

    public interface Callbacks {
        /**
         * Receives the position of a tapped day that is enabled and not already selected.
         */
        void onDayPicked(int pos);
    }
}
