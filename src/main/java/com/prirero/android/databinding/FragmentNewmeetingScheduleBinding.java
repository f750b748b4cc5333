/*
 * Wraps the fragment_newmeeting_schedule layout, a LinearLayout root holding a ViewPager, so
 * callers reach the pager directly. inflate builds the layout and delegates to bind, which looks
 * up the pager and throws NullPointerException naming it if it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentNewmeetingScheduleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  private FragmentNewmeetingScheduleBinding(@NonNull final LinearLayout rootView,
      @NonNull final ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching happens below and needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.fragment_newmeeting_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      final ViewPager pager = (ViewPager) ViewFinder.findViewByIdRecursive(id, rootView);
      // When the pager is missing, control leaves the block with id still set to R.id.pager, and
      // the message below names that resource.
      if (pager == null) break missingId;

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException, but only after the pager was found.
      return new FragmentNewmeetingScheduleBinding((LinearLayout) rootView, pager);
    }
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4858).concat(missingResourceName));
  }
}
