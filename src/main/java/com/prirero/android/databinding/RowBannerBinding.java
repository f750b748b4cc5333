/*
 * Binds the banner row layout, whose root is itself a ViewFlipper, so there are no child lookups;
 * flipper and getRoot return the same view. inflate builds the layout and passes it to bind, which
 * only checks for null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * A row containing the banners
 */
public final class RowBannerBinding {
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper flipper;

    private RowBannerBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper flipper) {
        this.rootView = rootView;
        this.flipper = flipper;
    }

    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; the view is attached below by hand when
        // requested.
        View root = inflater.inflate(R.layout.row_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBannerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(StringTable.getString(5020));
        }

        // A root that is not a ViewFlipper makes this cast throw ClassCastException.
        ViewFlipper flipper = (ViewFlipper) rootView;

        return new RowBannerBinding((ViewFlipper) rootView, flipper);
    }
}
