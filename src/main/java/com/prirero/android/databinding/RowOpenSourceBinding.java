/*
 * Wraps a row view tree and exposes its one TextView child as a field, so callers reach it without
 * repeated lookups. Both inflate overloads build the tree and pass it to bind, which searches for
 * the child. bind then either builds the binding or throws an exception that names the id it could
 * not find. The layout id comes from the fully qualified R class, while the child id comes from
 * the imported one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

public final class RowOpenSourceBinding implements ViewBinding {
    /**
     * Root that bind searched under; getRoot hands back this same object.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private RowOpenSourceBinding(@NonNull final RelativeLayout rootView,
                                 @NonNull final TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // the add stays under this method's control. A true attachToParent needs a non-null
        // parent, because addView is called on it directly.
        View root = inflater.inflate(com.jnj.prirero.events.R.layout.row_open_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowOpenSourceBinding bind(@NonNull View rootView) {
        // Resolve each child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.title;
            // A view of another type under this id fails here with ClassCastException instead of
            // reaching the null check.
            TextView title = (TextView) ViewFinder.findViewByIdRecursive(R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a root that is not a
            // RelativeLayout fails with ClassCastException at this point.
            return new RowOpenSourceBinding((RelativeLayout) rootView, title);
        }
        // id still holds the last id tried, so the message names exactly the lookup that came back
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(6531).concat(missingId));
    }
}
