/*
 * Handles navigation bar menu clicks by turning the bound action into a fragment navigation call.
 */
package com.prirero.android.fragments;

import android.text.TextUtils;
import android.view.MenuItem;

import com.prirero.android.models.actions.NavigationBarAction;

public final class NavMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   public final int kind;
   public final Object target;
   public final NavigationBarAction action;

   public NavMenuItemClickListener(Object target, NavigationBarAction action, int kind) {
      this.kind = kind;
      this.target = target;
      this.action = action;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      int kind = this.kind;
      NavigationBarAction action = this.action;
      Object target = this.target;
      switch(kind) {
         case 0:
            // Kind 0 passes target as a NavFragment and returns that handler's result as the click
            // result.
            return NavFragment.onNavMenuItemClick((NavFragment)target, action, item);
         default:
            NavigationMenuIconTarget iconTarget = (NavigationMenuIconTarget)target;
            // The item is disabled only when the action has a non-empty path; the
            // FragmentResultFunction of kind 4 re-enables it on error.
            if (!TextUtils.isEmpty(action.getPath())) item.setEnabled(false);
            ((NavFragment)iconTarget.fragment).handleNavigationAction(action, new NavFragmentDispatcher(2, iconTarget, item), new FragmentResultFunction(4, iconTarget, item));
            // Always reports the click as consumed, even though navigation finishes later.
            return true;
      }
   }
}
