/*
 * Gives typed access to the view_highlighted_question_card layout, a MaterialCardView root with
 * six child views, among them an ImageButton and a ConstraintLayout Barrier. Both inflate
 * overloads inflate the layout and call bind, which resolves the six children by id in a fixed
 * order. bind builds the binding only if every lookup is non-null. The first null ends the block,
 * and the method throws a NullPointerException naming that view's resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class ViewHighlightedQuestionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageButton expand;

  @NonNull
  public final ImageView participantImage;

  /**
   * Bound like the other views, so the layout must contain this Barrier for bind to succeed.
   */
  @NonNull
  public final Barrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  /**
   * Private, so bind is the only way to create a binding, and it passes only non-null views.
   */
  private ViewHighlightedQuestionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView answeringNowText, @NonNull ImageButton expand,
      @NonNull ImageView participantImage, @NonNull Barrier participantImageAndNameBarrier,
      @NonNull TextView participantName, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.expand = expand;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; addView below attaches when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_highlighted_question_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids use snake_case names while the fields use camelCase; each id is recorded before
      // its lookup, so a break reports the right one.
      id = R.id.answering_now_text;
      TextView answeringNowText = ViewFinder.findViewByIdRecursive(R.id.answering_now_text, rootView);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageButton expand = ViewFinder.findViewByIdRecursive(R.id.expand, rootView);
      if (expand == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = ViewFinder.findViewByIdRecursive(R.id.participant_image, rootView);
      if (participantImage == null) {
        break missingId;
      }

      // If participantImage was found but the barrier was not, id holds
      // R.id.participant_image_and_name_barrier and the last two lookups are skipped.
      id = R.id.participant_image_and_name_barrier;
      Barrier participantImageAndNameBarrier = ViewFinder.findViewByIdRecursive(R.id.participant_image_and_name_barrier, rootView);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = ViewFinder.findViewByIdRecursive(R.id.participant_name, rootView);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewFinder.findViewByIdRecursive(R.id.question_text, rootView);
      if (questionText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ViewHighlightedQuestionCardBinding((MaterialCardView) rootView, answeringNowText,
          expand, participantImage, participantImageAndNameBarrier, participantName, questionText);
    }
    // getResourceName gives the full resource name; an unknown id would throw
    // Resources.NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text with the resource name appended.
    throw new NullPointerException(StringTable.get(3407).concat(missingId));
  }
}
