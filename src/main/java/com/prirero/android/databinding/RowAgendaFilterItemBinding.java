/*
 * Binds the agenda filter item layout, whose root view is itself a SwitchCompat, so no child
 * lookup is done. inflate creates the view and passes it to bind, which wraps the root twice:
 * getRoot and checkbox return the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * Each agenda filter is a row w/ a switch
 */
public final class RowAgendaFilterItemBinding {
    @NonNull
    private final SwitchCompat rootView;

    @NonNull
    public final SwitchCompat checkbox;

    private RowAgendaFilterItemBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @NonNull
    public SwitchCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
        // A null root is rejected up front with a string-table message rather than failing later
        // on the cast.
        if (rootView == null) {
            throw new NullPointerException(StringTable.getString(1077));
        }

        // The cast throws ClassCastException if the layout root is not a SwitchCompat.
        SwitchCompat checkbox = (SwitchCompat) rootView;

        return new RowAgendaFilterItemBinding((SwitchCompat) rootView, checkbox);
    }
}
