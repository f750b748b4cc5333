/*
 * Binds the fragment_sessions_list layout to typed final fields. The root is a FrameLayout,
 * exposed both through getRoot and as containerWithPlaceholder. Inside it are an
 * ExpandableListView, a progress bar, and a placeholder view wrapped in its own
 * NoDataPlaceholderBinding. inflate builds the tree and passes its root to bind. bind looks up
 * each child in order and throws on the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jnj.prirero.events.R;

import text.StringTable;

import views.ViewFinder;

public final class FragmentSessionsListBinding {
  private final FrameLayout rootView;

  public final FrameLayout containerWithPlaceholder;

  public final ExpandableListView list;

  public final ProgressBar loadingProgressBar;

  /**
   * Holds a nested binding built from the no_data_placeholder_layout view, so callers reach the
   * placeholder's children through it.
   */
  public final NoDataPlaceholderBinding noDataPlaceholderLayout;

  private FragmentSessionsListBinding(FrameLayout rootView,
      FrameLayout containerWithPlaceholder, ExpandableListView list,
      ProgressBar loadingProgressBar,
      NoDataPlaceholderBinding noDataPlaceholderLayout) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataPlaceholderLayout = noDataPlaceholderLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSessionsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, parent must be non-null, because
   * addView is called on it afterward.
   */
  public static FragmentSessionsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sessions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSessionsListBinding bind(View rootView) {
    // "id" tracks the view being looked up so the error can name the missing one.
    int id;
    // A full pass returns from inside this block; reaching the throw after it means id holds the
    // first lookup that returned null.
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if all children are present.
      FrameLayout containerWithPlaceholder = (FrameLayout) rootView;

      id = R.id.list;
      ExpandableListView list = (ExpandableListView) ViewFinder.findViewByIdRecursive(R.id.list, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(R.id.loading_progressBar, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_placeholder_layout;
      View noDataPlaceholderLayout = ViewFinder.findViewByIdRecursive(R.id.no_data_placeholder_layout, rootView);
      if (noDataPlaceholderLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the placeholder view is found, and only the binding
      // is stored, not the raw view.
      NoDataPlaceholderBinding binding_noDataPlaceholderLayout = NoDataPlaceholderBinding.bind(noDataPlaceholderLayout);

      // The root goes in twice, as rootView and as containerWithPlaceholder.
      return new FragmentSessionsListBinding((FrameLayout) rootView, containerWithPlaceholder, list,
          loadingProgressBar, binding_noDataPlaceholderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the id that failed is appended to the message before the
    // NullPointerException is thrown.
    throw new NullPointerException(StringTable.get(4704).concat(missingId));
  }
}
