/*
 * Binds a session row with a RelativeLayout root, holding an expander image, number, start and
 * title texts, and two plain views used as separator and side bar. inflate builds the tree from
 * the row_session_master2 layout and optionally adds it to a parent. It then calls bind, which is
 * also usable on its own. bind resolves the six children in field order, stops at the first
 * missing one and throws with that id's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowSessionMaster2Binding implements ViewBinding {
    /**
     * Root of the row; getRoot returns this object.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView expander;

    @NonNull
    public final TextView number;

    /**
     * Held as a plain View: bind looks it up without a cast, so any view type under this id is
     * accepted.
     */
    @NonNull
    public final View separator;

    /**
     * Like separator, taken as a plain View, so only its presence is checked, not its type.
     */
    @NonNull
    public final View sideBar;

    @NonNull
    public final TextView start;

    @NonNull
    public final TextView title;

    /**
     * Private; only bind creates instances, after each child has passed its null check.
     */
    private RowSessionMaster2Binding(@NonNull final RelativeLayout rootView,
                                     @NonNull final ImageView expander,
                                     @NonNull final TextView number,
                                     @NonNull final View separator,
                                     @NonNull final View sideBar,
                                     @NonNull final TextView start,
                                     @NonNull final TextView title) {
        this.rootView = rootView;
        this.expander = expander;
        this.number = number;
        this.separator = separator;
        this.sideBar = sideBar;
        this.start = start;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSessionMaster2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the root stays detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSessionMaster2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; a true attachToParent
        // needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.row_session_master2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSessionMaster2Binding bind(@NonNull View rootView) {
        // Resolve each child view in turn; the first missing one is reported by its resource name.
        int id;
        // A break jumps past the constructor to the error path, with id set to the lookup that
        // returned null.
        missingId: {
            id = R.id.expander;
            ImageView expander = (ImageView) ViewFinder.findViewByIdRecursive(R.id.expander, rootView);
            if (expander == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = (TextView) ViewFinder.findViewByIdRecursive(R.id.number, rootView);
            if (number == null) {
                break missingId;
            }

            id = R.id.separator;
            // No cast is needed, since the field type is View.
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

            // The title id comes from the imported R class, unlike the other ids here, which use
            // the fully qualified app R class.
            id = com.datadog.android.R.id.title;
            TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; a root that is not a RelativeLayout throws
            // ClassCastException here.
            return new RowSessionMaster2Binding((RelativeLayout) rootView, expander, number,
                    separator, sideBar, start, title);
        }
        // Example: if expander and number are found but separator is not, id holds the separator
        // id and its name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(5793).concat(missingId));
    }
}
