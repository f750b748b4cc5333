/*
 * Holds typed references to the body text, the chat_row container and the time text of the
 * row_conversation layout. Both inflate overloads end in bind, which looks up each id in a fixed
 * order. It then either builds the binding or throws a NullPointerException naming the first id it
 * did not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout chatRow;

  @NonNull
  public final TextView time;

  private RowConversationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout chatRow, @NonNull TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching happens below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConversationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of the block with id still set to the missing view's id. For
    // example, if body is found but chat_row is not, the message names chat_row.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.chat_row;
      ConstraintLayout chatRow = (ConstraintLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (chatRow == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.time;
      TextView time = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (time == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowConversationBinding((ConstraintLayout) rootView, body, chatRow, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6845).concat(missingId));
  }
}
