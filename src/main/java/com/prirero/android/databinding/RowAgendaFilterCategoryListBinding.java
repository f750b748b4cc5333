/*
 * Wraps the inflated agenda filter category list row and exposes its root LinearLayout and the
 * nested options LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which resolves the
 * child view and builds a holder whose fields are final.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * Binding for the agenda filter category list row.
 */
public final class RowAgendaFilterCategoryListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout options;

    private RowAgendaFilterCategoryListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout options) {
        this.rootView = rootView;
        this.options = options;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent without adding the view. Attaching is done by hand below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_agenda_filter_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterCategoryListBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            LinearLayout options = ViewFinder.findViewByIdRecursive(R.id.options, rootView);
            if (options == null) {
                id = R.id.options;
                break missingId;
            }

            // The root itself must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(4434).concat(missingId));
    }
}
