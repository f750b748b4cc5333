/*
 * Binds a session row with a LinearLayout root: two images, a separator view and two text views.
 * inflate builds the tree from the row_session_master layout, optionally adds it to a parent, and
 * calls bind. bind resolves the five children in field order and builds the binding only when all
 * are present. Otherwise it throws an exception naming the first id whose lookup returned null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowSessionMasterBinding implements ViewBinding {
    /**
     * A LinearLayout root, unlike the RelativeLayout root in the related session row bindings;
     * getRoot returns it.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ImageView expander;

    /**
     * Image found by image_arrow; bind requires it and checks that it is an ImageView.
     */
    @NonNull
    public final ImageView imageArrow;

    /**
     * Plain View field, so bind accepts any view type under this id as long as it is present.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView start;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller and passes children that are already non-null.
     */
    private RowSessionMasterBinding(@NonNull final LinearLayout rootView,
                                    @NonNull final ImageView expander,
                                    @NonNull final ImageView imageArrow,
                                    @NonNull final View separator,
                                    @NonNull final TextView start,
                                    @NonNull final TextView title) {
        this.rootView = rootView;
        this.expander = expander;
        this.imageArrow = imageArrow;
        this.separator = separator;
        this.start = start;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_session_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSessionMasterBinding bind(@NonNull View rootView) {
        // Resolve each child view in turn; the first missing one is reported by its resource name.
        int id;
        // Failure path: a break leaves this block with id holding the failing lookup, and the code
        // after the block throws.
        missingId: {
            id = R.id.expander;
            ImageView expander = (ImageView) ViewFinder.findViewByIdRecursive(R.id.expander, rootView);
            if (expander == null) {
                break missingId;
            }

            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_arrow, rootView);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.separator;
            // No cast, since the field type is View.
            View separator = ViewFinder.findViewByIdRecursive(R.id.separator, rootView);
            if (separator == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = (TextView) ViewFinder.findViewByIdRecursive(R.id.start, rootView);
            if (start == null) {
                break missingId;
            }

            // The title id is read from the imported R class, while the other ids use the fully
            // qualified app R class.
            id = com.datadog.android.R.id.title;
            TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here; any other root type throws
            // ClassCastException after the children are found.
            return new RowSessionMasterBinding((LinearLayout) rootView, expander, imageArrow,
                    separator, start, title);
        }
        // Example: if only title is absent, id holds the title id, and its resource name is
        // appended to the StringTable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(5304).concat(missingId));
    }
}
