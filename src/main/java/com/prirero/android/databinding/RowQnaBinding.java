/*
 * Binds a Q&A row of six children under a ConstraintLayout root: three text views for the
 * question, its time and a status line, a participant image and name, and a constraint Barrier.
 * inflate builds the tree from the row layout, optionally adds it to a parent, then calls bind.
 * bind can also be used on a tree inflated elsewhere. It resolves the children in the fixed order
 * of the fields and either returns a binding with all six set, or throws naming the first one
 * missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowQnaBinding implements ViewBinding {
    /**
     * Root of the row; getRoot returns it, and all six children were searched for under it.
     */
    private final ConstraintLayout rootView;

    /**
     * Text view found by answering_now_text; bind fails unless it exists in the row, even if
     * callers only toggle its visibility.
     */
    @NonNull
    public final TextView answeringNowText;

    @NonNull
    public final ImageView participantImage;

    /**
     * A ConstraintLayout Barrier is a helper rather than a visible widget, but bind still requires
     * it to be present and of type Barrier.
     */
    @NonNull
    public final Barrier participantImageAndNameBarrier;

    @NonNull
    public final TextView participantName;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final TextView questionTime;

    /**
     * Private; bind passes only views that have passed their null checks, in field order.
     */
    private RowQnaBinding(@NonNull final ConstraintLayout rootView,
                          @NonNull final TextView answeringNowText,
                          @NonNull final ImageView participantImage,
                          @NonNull final Barrier participantImageAndNameBarrier,
                          @NonNull final TextView participantName,
                          @NonNull final TextView questionText,
                          @NonNull final TextView questionTime) {
        this.rootView = rootView;
        this.answeringNowText = answeringNowText;
        this.participantImage = participantImage;
        this.participantImageAndNameBarrier = participantImageAndNameBarrier;
        this.participantName = participantName;
        this.questionText = questionText;
        this.questionTime = questionTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowQnaBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowQnaBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; adding happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_qna, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowQnaBinding bind(@NonNull View rootView) {
        // Resolve each child view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block, so code after it runs only on failure and
        // reads id to know which child was missing.
        missingId: {
            id = R.id.answering_now_text;
            TextView answeringNowText = (TextView) ViewFinder.findViewByIdRecursive(R.id.answering_now_text, rootView);
            if (answeringNowText == null) {
                break missingId;
            }

            id = R.id.participant_image;
            ImageView participantImage = (ImageView) ViewFinder.findViewByIdRecursive(R.id.participant_image, rootView);
            if (participantImage == null) {
                break missingId;
            }

            id = R.id.participant_image_and_name_barrier;
            // A view of another type under this id fails with ClassCastException at the cast,
            // before the null check.
            Barrier participantImageAndNameBarrier = (Barrier) ViewFinder.findViewByIdRecursive(R.id.participant_image_and_name_barrier, rootView);
            if (participantImageAndNameBarrier == null) {
                break missingId;
            }

            id = R.id.participant_name;
            TextView participantName = (TextView) ViewFinder.findViewByIdRecursive(R.id.participant_name, rootView);
            if (participantName == null) {
                break missingId;
            }

            id = R.id.question_text;
            TextView questionText = (TextView) ViewFinder.findViewByIdRecursive(R.id.question_text, rootView);
            if (questionText == null) {
                break missingId;
            }

            // Last lookup: if only question_time is absent, id already holds its value and the
            // message names question_time.
            id = R.id.question_time;
            TextView questionTime = (TextView) ViewFinder.findViewByIdRecursive(R.id.question_time, rootView);
            if (questionTime == null) {
                break missingId;
            }

            // The root cast comes after every child is found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new RowQnaBinding((ConstraintLayout) rootView, answeringNowText, participantImage,
                    participantImageAndNameBarrier, participantName, questionText, questionTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A StringTable text followed by the resource name; the exception replaces any null
        // return, so callers get either a full binding or an exception.
        throw new NullPointerException(StringTable.getString(6163).concat(missingId));
    }
}
