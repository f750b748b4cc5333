/*
 * Exposes the views of the regular agenda row inside a FrameLayout root. These are the start and
 * end times, title and subtitle, the image and tag Flexbox containers, a registered check mark, a
 * vertical live bar and the nested live indicator binding. Inflating and binding an existing view
 * both go through bind. bind checks the children in a fixed order and builds the holder only when
 * every one is present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.google.android.flexbox.FlexboxLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * Container row for Regular Agenda list.
 */
public final class RowAgendaRegularBinding {
    /**
     * Private root, returned by getRoot and cast from the view given to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final View horizontalDivider;

    /**
     * A FlexboxLayout wraps its children onto a new line when the current one is full. The same
     * holds for tagsLayout.
     */
    @NonNull
    public final FlexboxLayout imagesLayout;

    /**
     * Nested binding over the live_indicator subtree. bind builds it as soon as that view is
     * found.
     */
    @NonNull
    public final AgendaLiveIndicatorBinding liveIndicator;

    @NonNull
    public final ImageView registeredCheck;

    @NonNull
    public final ConstraintLayout rowAgendaContainer;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final View verticalLiveIndicator;

    private RowAgendaRegularBinding(@NonNull FrameLayout rootView, @NonNull TextView endTime,
            @NonNull View horizontalDivider, @NonNull FlexboxLayout imagesLayout,
            @NonNull AgendaLiveIndicatorBinding liveIndicator,
            @NonNull ImageView registeredCheck, @NonNull ConstraintLayout rowAgendaContainer,
            @NonNull TextView startTime, @NonNull TextView subtitle,
            @NonNull FlexboxLayout tagsLayout, @NonNull TextView title,
            @NonNull View verticalLiveIndicator) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.horizontalDivider = horizontalDivider;
        this.imagesLayout = imagesLayout;
        this.liveIndicator = liveIndicator;
        this.registeredCheck = registeredCheck;
        this.rowAgendaContainer = rowAgendaContainer;
        this.startTime = startTime;
        this.subtitle = subtitle;
        this.tagsLayout = tagsLayout;
        this.title = title;
        this.verticalLiveIndicator = verticalLiveIndicator;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only. The view is attached by addView below, which needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_agenda_regular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaRegularBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            TextView endTime = ViewFinder.findViewByIdRecursive(R.id.endTime, rootView);
            if (endTime == null) {
                id = R.id.endTime;
                break missingId;
            }
            View horizontalDivider = ViewFinder.findViewByIdRecursive(R.id.horizontalDivider, rootView);
            if (horizontalDivider == null) {
                id = R.id.horizontalDivider;
                break missingId;
            }
            FlexboxLayout imagesLayout = ViewFinder.findViewByIdRecursive(R.id.imagesLayout, rootView);
            if (imagesLayout == null) {
                id = R.id.imagesLayout;
                break missingId;
            }
            View liveIndicator = ViewFinder.findViewByIdRecursive(R.id.live_indicator, rootView);
            if (liveIndicator == null) {
                id = R.id.live_indicator;
                break missingId;
            }
            // The nested bind runs before registeredCheck is looked up. An exception from it
            // escapes bind directly instead of going through the missing-id message.
            AgendaLiveIndicatorBinding binding_liveIndicator = AgendaLiveIndicatorBinding.bind(liveIndicator);
            ImageView registeredCheck = ViewFinder.findViewByIdRecursive(R.id.registeredCheck, rootView);
            if (registeredCheck == null) {
                id = R.id.registeredCheck;
                break missingId;
            }
            ConstraintLayout rowAgendaContainer = ViewFinder.findViewByIdRecursive(R.id.rowAgendaContainer, rootView);
            if (rowAgendaContainer == null) {
                id = R.id.rowAgendaContainer;
                break missingId;
            }
            TextView startTime = ViewFinder.findViewByIdRecursive(R.id.startTime, rootView);
            if (startTime == null) {
                id = R.id.startTime;
                break missingId;
            }
            TextView subtitle = ViewFinder.findViewByIdRecursive(R.id.subtitle, rootView);
            if (subtitle == null) {
                id = R.id.subtitle;
                break missingId;
            }
            FlexboxLayout tagsLayout = ViewFinder.findViewByIdRecursive(R.id.tagsLayout, rootView);
            if (tagsLayout == null) {
                id = R.id.tagsLayout;
                break missingId;
            }
            // This lookup uses the title id from com.datadog.android.R rather than the app's R, so
            // a missing title is reported under that library's resource name.
            TextView title = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
            if (title == null) {
                id = com.datadog.android.R.id.title;
                break missingId;
            }
            View verticalLiveIndicator = ViewFinder.findViewByIdRecursive(R.id.verticalLiveIndicator, rootView);
            if (verticalLiveIndicator == null) {
                id = R.id.verticalLiveIndicator;
                break missingId;
            }
            // The FrameLayout cast is done last. A root of another type passes every lookup and
            // then throws ClassCastException here.
            return new RowAgendaRegularBinding((FrameLayout) rootView, endTime, horizontalDivider,
                    imagesLayout, binding_liveIndicator, registeredCheck, rowAgendaContainer,
                    startTime, subtitle, tagsLayout, title, verticalLiveIndicator);
        }
        // Example: with imagesLayout absent, id holds R.id.imagesLayout and the message ends with
        // its package:id/imagesLayout name. By that point endTime and horizontalDivider were
        // already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(5759).concat(missingId));
    }
}
