/*
 * Binds a participant row: one image and two text children are looked up under a ConstraintLayout
 * root and kept as final fields. inflate builds the tree from the layout resource, optionally adds
 * it to a parent, then hands it to bind. bind also works alone on a view inflated elsewhere.
 * Lookups run in a fixed order and the first null one stops the search, so each failing call
 * reports at most one missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowParticipantBinding implements ViewBinding {
    /**
     * Row root; every child below was searched for inside it, and getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView participantImage;

    @NonNull
    public final TextView participantName;

    @NonNull
    public final TextView subtitle;

    /**
     * Private, so instances come only from bind, which has already rejected any null child before
     * calling here.
     */
    private RowParticipantBinding(@NonNull final ConstraintLayout rootView,
                                  @NonNull final ImageView participantImage,
                                  @NonNull final TextView participantName,
                                  @NonNull final TextView subtitle) {
        this.rootView = rootView;
        this.participantImage = participantImage;
        this.participantName = participantName;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): without a parent the root gets no layout params
        // from a container and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; any attaching is done by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowParticipantBinding bind(@NonNull View rootView) {
        // Resolve each child view in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves this labelled block, skips the constructor and lands on the error path
        // with id set to the failing lookup.
        missingId: {
            id = R.id.participant_image;
            ImageView participantImage = (ImageView) ViewFinder.findViewByIdRecursive(R.id.participant_image, rootView);
            if (participantImage == null) {
                break missingId;
            }

            // Example: if participant_image is found but participant_name is not, id is
            // overwritten here and the exception reports participant_name.
            id = R.id.participant_name;
            TextView participantName = (TextView) ViewFinder.findViewByIdRecursive(R.id.participant_name, rootView);
            if (participantName == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(R.id.subtitle, rootView);
            if (subtitle == null) {
                break missingId;
            }

            // The root is cast only after all three children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new RowParticipantBinding((ConstraintLayout) rootView, participantImage,
                    participantName, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable text followed by the resource name, thrown instead of
        // returning null so no binding ever holds a null field.
        throw new NullPointerException(StringTable.getString(6872).concat(missingId));
    }
}
