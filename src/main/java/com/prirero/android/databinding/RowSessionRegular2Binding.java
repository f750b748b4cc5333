/*
 * Binds a session row with a RelativeLayout root and nine children: a checkmark image, five text
 * views, an hours container and two plain views. inflate builds the tree from
 * row_session_regular2, optionally adds it to a parent, then calls bind. bind resolves the nine
 * children in field order and builds the binding only when all are found. The first lookup that
 * returns null stops the search, and its id's resource name goes into the thrown exception.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowSessionRegular2Binding implements ViewBinding {
    /**
     * Root of the row; getRoot returns it, and every child was looked up inside it.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final TextView end;

    /**
     * A nested LinearLayout child found by layout_hours; it is not the root, and bind requires it
     * to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutHours;

    /**
     * Plain View field; bind checks only that a view with this id exists.
     */
    @NonNull
    public final View separator;

    /**
     * Also a plain View, accepted in any view type as long as it is present.
     */
    @NonNull
    public final View sideBar;

    @NonNull
    public final TextView start;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView title;

    /**
     * Private; only bind calls it, with all nine children already checked for null in this order.
     */
    private RowSessionRegular2Binding(@NonNull final RelativeLayout rootView,
                                      @NonNull final ImageView checkmark,
                                      @NonNull final TextView end,
                                      @NonNull final LinearLayout layoutHours,
                                      @NonNull final View separator,
                                      @NonNull final View sideBar,
                                      @NonNull final TextView start,
                                      @NonNull final TextView subtitle,
                                      @NonNull final TextView tag,
                                      @NonNull final TextView title) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.end = end;
        this.layoutHours = layoutHours;
        this.separator = separator;
        this.sideBar = sideBar;
        this.start = start;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSessionRegular2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the row is neither attached nor given container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSessionRegular2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. A true attachToParent needs a
        // non-null parent because addView is called on it directly.
        View root = inflater.inflate(R.layout.row_session_regular2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSessionRegular2Binding bind(@NonNull View rootView) {
        // Resolve each child view in turn; the first missing one is reported by its resource name.
        int id;
        // Any break from this block skips the constructor; the lines after it run only on failure
        // and read id.
        missingId: {
            id = R.id.checkmark;
            ImageView checkmark = (ImageView) ViewFinder.findViewByIdRecursive(R.id.checkmark, rootView);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.end;
            TextView end = (TextView) ViewFinder.findViewByIdRecursive(R.id.end, rootView);
            if (end == null) {
                break missingId;
            }

            id = R.id.layout_hours;
            // A view of another type under layout_hours fails here with ClassCastException before
            // the null check.
            LinearLayout layoutHours = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.layout_hours, rootView);
            if (layoutHours == null) {
                break missingId;
            }

            id = R.id.separator;
            // No cast, since the field is a plain View.
            View separator = ViewFinder.findViewByIdRecursive(R.id.separator, rootView);
            if (separator == null) {
                break missingId;
            }

            id = R.id.side_bar;
            View sideBar = ViewFinder.findViewByIdRecursive(R.id.side_bar, rootView);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = (TextView) ViewFinder.findViewByIdRecursive(R.id.start, rootView);
            if (start == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(R.id.subtitle, rootView);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = (TextView) ViewFinder.findViewByIdRecursive(R.id.tag, rootView);
            if (tag == null) {
                break missingId;
            }

            // The title id comes from the imported R class, while every other id here uses the
            // fully qualified app R class.
            id = com.datadog.android.R.id.title;
            TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            // Reached only with all nine children non-null; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new RowSessionRegular2Binding((RelativeLayout) rootView, checkmark, end,
                    layoutHours, separator, sideBar, start, subtitle, tag, title);
        }
        // Example: checkmark, end and layout_hours are found but separator is not, so id holds the
        // separator id and the message ends with its name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(5809).concat(missingId));
    }
}
