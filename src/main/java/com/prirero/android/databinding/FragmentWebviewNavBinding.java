/*
 * Binds the fragment_webview_nav layout, a ConstraintLayout root with one FrameLayout found by the
 * id web_view_container. inflate builds the tree detached, attaches it only on request, and passes
 * it to bind. bind either returns a binding holding both views or throws a NullPointerException
 * naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentWebviewNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentWebviewNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // There is a single lookup, so a break always means web_view_container was not found.
    missingId: {
      id = R.id.web_view_container;
      FrameLayout webViewContainer = (FrameLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (webViewContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though the child
      // was found.
      return new FragmentWebviewNavBinding((ConstraintLayout) rootView, webViewContainer);
    }
    // id can only be the web_view_container id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(357).concat(missingId));
  }
}
