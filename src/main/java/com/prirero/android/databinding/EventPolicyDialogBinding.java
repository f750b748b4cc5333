/*
 * Binds the event_policy_dialog layout, a RelativeLayout root holding a legal container and a
 * scroll view for the policy. The inflate methods delegate to bind, which checks the two looked-up
 * views and reports the first missing one by resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * ViewBinding class for view R.layout.event_policy_dialog
 */
public final class EventPolicyDialogBinding {
  private final RelativeLayout rootView;

  public final LinearLayout legalContainer;

  public final RelativeLayout mainContainer;

  public final ScrollView policyContainer;

  private EventPolicyDialogBinding(RelativeLayout rootView,
      LinearLayout legalContainer, RelativeLayout mainContainer,
      ScrollView policyContainer) {
    this.rootView = rootView;
    this.legalContainer = legalContainer;
    this.mainContainer = mainContainer;
    this.policyContainer = policyContainer;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EventPolicyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventPolicyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.legalContainer;
      LinearLayout legalContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (legalContainer == null) {
        break missingId;
      }

      // The main container is the root itself, so it needs no lookup and no null check.
      // mainContainer and rootView refer to the same object.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.policy_container;
      ScrollView policyContainer = (ScrollView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (policyContainer == null) {
        break missingId;
      }

      return new EventPolicyDialogBinding((RelativeLayout) rootView, legalContainer, mainContainer,
          policyContainer);
    }
    // Only legalContainer or policy_container can leave the block early, so id here is one of
    // those two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1249).concat(missingId));
  }
}
