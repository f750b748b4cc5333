/*
 * Binds a session row with a RelativeLayout root and seven children: an arrow image, a check
 * image, a separator view and four text views. inflate builds the tree from row_session_regular,
 * optionally adds it to a parent, then calls bind. bind resolves the children in field order and
 * builds the binding only when all are present. Otherwise it throws an exception whose message
 * ends with the resource name of the first missing id.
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

public final class RowSessionRegularBinding implements ViewBinding {
    /**
     * Root of the row; getRoot returns this object.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageArrow;

    /**
     * Image found by image_orange_check; bind requires it to exist and to be an ImageView.
     */
    @NonNull
    public final ImageView imageOrangeCheck;

    /**
     * Plain View field, so any view type under this id passes as long as it exists.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView start;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller and passes seven non-null children.
     */
    private RowSessionRegularBinding(@NonNull final RelativeLayout rootView,
                                     @NonNull final ImageView imageArrow,
                                     @NonNull final ImageView imageOrangeCheck,
                                     @NonNull final View separator,
                                     @NonNull final TextView start,
                                     @NonNull final TextView subtitle,
                                     @NonNull final TextView tag,
                                     @NonNull final TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageOrangeCheck = imageOrangeCheck;
        this.separator = separator;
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
    public static RowSessionRegularBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSessionRegularBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. A true attachToParent
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.row_session_regular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSessionRegularBinding bind(@NonNull View rootView) {
        // Resolve each child view in turn; the first missing one is reported by its resource name.
        int id;
        // A break from this labelled block skips the constructor; the code after it throws using
        // the id of the failed lookup.
        missingId: {
            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_arrow, rootView);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.image_orange_check;
            // A view of another type under this id fails with ClassCastException at the cast.
            ImageView imageOrangeCheck = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_orange_check, rootView);
            if (imageOrangeCheck == null) {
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

            // The title id is read from the imported R class, unlike the other six ids here.
            id = com.datadog.android.R.id.title;
            TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found; a root of another type
            // throws ClassCastException here.
            return new RowSessionRegularBinding((RelativeLayout) rootView, imageArrow,
                    imageOrangeCheck, separator, start, subtitle, tag, title);
        }
        // Example: if image_arrow is found but image_orange_check is not, id holds the
        // image_orange_check id and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(7708).concat(missingId));
    }
}
