/*
 * Binds block_select: a RelativeLayout root with a divider View, an icon ImageView and a label
 * TextView. inflate creates the layout unattached, adds it to the parent on request and hands the
 * root to bind. bind finds the three children by id in a fixed order and builds the holder only
 * when all are present; otherwise it throws, naming the first missing id.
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

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockSelectBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View selectBlockDivider;

  @NonNull
  public final ImageView selectBlockIcon;

  @NonNull
  public final TextView selectBlockText;

  private BlockSelectBinding(@NonNull RelativeLayout rootView, @NonNull View selectBlockDivider,
      @NonNull ImageView selectBlockIcon, @NonNull TextView selectBlockText) {
    this.rootView = rootView;
    this.selectBlockDivider = selectBlockDivider;
    this.selectBlockIcon = selectBlockIcon;
    this.selectBlockText = selectBlockText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.block_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectBinding bind(@NonNull View rootView) {
    int id;
    // Order of search is divider, icon, text; the first null result ends the block, so at most one
    // missing id is ever reported.
    missingId: {
      id = R.id.selectBlockDivider;
      View selectBlockDivider = ViewFinder.findViewByIdRecursive(id, rootView);
      if (selectBlockDivider == null) {
        break missingId;
      }

      id = R.id.selectBlockIcon;
      ImageView selectBlockIcon = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (selectBlockIcon == null) {
        break missingId;
      }

      id = R.id.selectBlockText;
      TextView selectBlockText = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (selectBlockText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // children were found.
      return new BlockSelectBinding((RelativeLayout) rootView, selectBlockDivider, selectBlockIcon,
          selectBlockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the StringTable entry followed by the full resource name of the
    // failing id.
    throw new NullPointerException(StringTable.getString(2936).concat(missingId));
  }
}
