/*
 * Binds the loading_view layout, a LinearLayout root holding one ProgressBar. inflate creates it
 * detached and adds it to the parent when asked, and both overloads end in bind, which requires
 * the progress child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class LoadingViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progress;

  private LoadingViewBinding(LinearLayout rootView, ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The single required child; without it, binding fails with a NullPointerException naming
      // the progress id.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after the progress bar is found.
      return new LoadingViewBinding((LinearLayout) rootView, progress);
    }
    // Reached only by the break above; the resource name of the missing id follows a StringTable
    // prefix.
    throw new NullPointerException(StringTable.get(7569).concat(rootView.getResources().getResourceName(id)));
  }
}
