/*
 * Gives typed access to the views of the agenda master row: the time labels, title and subtitle,
 * expand control, progress bar, a nested list, the track border views and their Group, and a live
 * indicator wrapped in its own AgendaLiveIndicatorBinding. Both inflate overloads end in bind,
 * which resolves the children one by one in a fixed order. bind either returns a fully populated
 * holder or throws on the first id it cannot find. Only the root is private; each child is a
 * public final field set once in the constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * Binding for the agenda master row.
 */
public final class RowAgendaMasterBinding {
    /**
     * Kept private and handed out through getRoot. It is the same view passed to bind, cast to
     * LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * A ConstraintLayout Barrier whose position follows the views it references in the layout. It
     * is exposed here but draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView expandCollapse;

    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final View leftTrackBorder;

    @NonNull
    public final LinearLayout list;

    /**
     * Not a raw view but a nested binding built from the live_indicator subtree, so its children
     * are reached through this object.
     */
    @NonNull
    public final AgendaLiveIndicatorBinding liveIndicator;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View rightTrackBorder;

    @NonNull
    public final ConstraintLayout rowAgendaContainer;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final View topTrackBorder;

    /**
     * A ConstraintLayout Group: visibility set on it is applied to each view it references in the
     * layout.
     */
    @NonNull
    public final Group trackBorderGroup;

    /**
     * Private, so instances come only from bind, which has found every argument before this runs.
     */
    private RowAgendaMasterBinding(@NonNull LinearLayoutCompat rootView, @NonNull Barrier barrier,
            @NonNull TextView endTime, @NonNull ImageView expandCollapse,
            @NonNull View horizontalDivider, @NonNull View leftTrackBorder,
            @NonNull LinearLayout list, @NonNull AgendaLiveIndicatorBinding liveIndicator,
            @NonNull ProgressBar progressBar, @NonNull View rightTrackBorder,
            @NonNull ConstraintLayout rowAgendaContainer, @NonNull TextView startTime,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull View topTrackBorder,
            @NonNull Group trackBorderGroup) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.endTime = endTime;
        this.expandCollapse = expandCollapse;
        this.horizontalDivider = horizontalDivider;
        this.leftTrackBorder = leftTrackBorder;
        this.list = list;
        this.liveIndicator = liveIndicator;
        this.progressBar = progressBar;
        this.rightTrackBorder = rightTrackBorder;
        this.rowAgendaContainer = rowAgendaContainer;
        this.startTime = startTime;
        this.subtitle = subtitle;
        this.title = title;
        this.topTrackBorder = topTrackBorder;
        this.trackBorderGroup = trackBorderGroup;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. Attaching happens below, so the binding is built
        // from the same root either way, and parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.row_agenda_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaMasterBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code with id set.
        // Successful runs never reach that code because the block ends in a return.
        missingId: {
            Barrier barrier = ViewFinder.findViewByIdRecursive(R.id.barrier, rootView);
            if (barrier == null) {
                id = R.id.barrier;
                break missingId;
            }
            TextView endTime = ViewFinder.findViewByIdRecursive(R.id.endTime, rootView);
            if (endTime == null) {
                id = R.id.endTime;
                break missingId;
            }
            ImageView expandCollapse = ViewFinder.findViewByIdRecursive(R.id.expandCollapse, rootView);
            if (expandCollapse == null) {
                id = R.id.expandCollapse;
                break missingId;
            }
            View horizontalDivider = ViewFinder.findViewByIdRecursive(R.id.horizontalDivider, rootView);
            if (horizontalDivider == null) {
                id = R.id.horizontalDivider;
                break missingId;
            }
            View leftTrackBorder = ViewFinder.findViewByIdRecursive(R.id.leftTrackBorder, rootView);
            if (leftTrackBorder == null) {
                id = R.id.leftTrackBorder;
                break missingId;
            }
            LinearLayout list = ViewFinder.findViewByIdRecursive(R.id.list, rootView);
            if (list == null) {
                id = R.id.list;
                break missingId;
            }
            // Found as a plain View first and wrapped afterwards. Only the presence of the
            // live_indicator id is checked here.
            View liveIndicator = ViewFinder.findViewByIdRecursive(R.id.live_indicator, rootView);
            if (liveIndicator == null) {
                id = R.id.live_indicator;
                break missingId;
            }
            // Any exception thrown by the nested bind propagates before progressBar and the later
            // ids are checked, and it bypasses the missing-id message below.
            AgendaLiveIndicatorBinding binding_liveIndicator = AgendaLiveIndicatorBinding.bind(liveIndicator);
            ProgressBar progressBar = ViewFinder.findViewByIdRecursive(R.id.progressBar, rootView);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }
            View rightTrackBorder = ViewFinder.findViewByIdRecursive(R.id.rightTrackBorder, rootView);
            if (rightTrackBorder == null) {
                id = R.id.rightTrackBorder;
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
            // This id comes from com.datadog.android.R, not the app's R.id. The layout's
            // title view must carry the id that class resolves to.
            TextView title = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
            if (title == null) {
                id = com.datadog.android.R.id.title;
                break missingId;
            }
            View topTrackBorder = ViewFinder.findViewByIdRecursive(R.id.topTrackBorder, rootView);
            if (topTrackBorder == null) {
                id = R.id.topTrackBorder;
                break missingId;
            }
            Group trackBorderGroup = ViewFinder.findViewByIdRecursive(R.id.trackBorderGroup, rootView);
            if (trackBorderGroup == null) {
                id = R.id.trackBorderGroup;
                break missingId;
            }
            // The root cast to LinearLayoutCompat runs only after every lookup succeeds. It throws
            // ClassCastException if the layout root is another type.
            return new RowAgendaMasterBinding((LinearLayoutCompat) rootView, barrier, endTime,
                    expandCollapse, horizontalDivider, leftTrackBorder, list, binding_liveIndicator,
                    progressBar, rightTrackBorder, rowAgendaContainer, startTime, subtitle, title,
                    topTrackBorder, trackBorderGroup);
        }
        // Example: if subtitle and topTrackBorder are both absent, the checks stop at subtitle, so
        // the message ends with the full resource name of subtitle only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(6641).concat(missingId));
    }
}
