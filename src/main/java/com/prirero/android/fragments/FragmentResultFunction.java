/*
 * Serves as a Kotlin one-argument callback whose kind chooses the action, with owner and extra
 * cast per kind and value as the callback's input.
 */
package com.prirero.android.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentResultFunction implements Function1 {
   public final int kind;
   public final Object owner;
   public final Object extra;

   public FragmentResultFunction(int kind, Object owner, Object extra) {
      this.kind = kind;
      this.owner = owner;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Object extra = this.extra;
      Object owner = this.owner;
      Object result;
      // Kind 0 needs owner as BlocksNavFragment, extra as Bundle and value as List; kinds 1 to 3
      // hand the three objects on to static fragment handlers and return what those give back.
      switch(kind) {
         case 0:
            BlocksNavFragment blocksFragment = (BlocksNavFragment)owner;
            Bundle bundle = (Bundle)extra;
            // The list is stored before setupView runs, then the capture contract's maxDuration is
            // read, so both see the newly loaded blocks.
            blocksFragment.blocks = (List)value;
            blocksFragment.setupView(blocksFragment.blocks, bundle);
            blocksFragment.captureVideoResultContract.maxDuration = blocksFragment.getVideoMaxDuration();
            result = Unit.INSTANCE;
            break;
         case 1:
            result = BlocksNavFragment.onGalleryMediaPicked((BlocksNavFragment)owner, (Function1)extra, (Uri)value);
            break;
         case 2:
            result = NavFragment.onNavMenuItemError((NavFragment)owner, (MenuItem)extra, (Throwable)value);
            break;
         case 3:
            result = NavFragment.runErrorOnUiThread((NavFragment)owner, (Function1)extra, (Throwable)value);
            break;
         // Kind 4 and any other value land here, with value as the error; NavMenuItemClickListener
         // passes kind 4 so that a failed navigation re-enables the menu item it disabled.
         default:
            NavigationMenuIconTarget iconTarget = (NavigationMenuIconTarget)owner;
            MenuItem item = (MenuItem)extra;
            Throwable error = (Throwable)value;
            Fragment fragment = (NavFragment)iconTarget.fragment;
            Activity activity = fragment.getActivity();
            // Skips re-enabling when the fragment is detached or has no activity, since
            // runOnUiThread needs a live activity.
            if (activity != null && fragment.isAdded()) {
               // MenuItemEnabler kind 3 takes its default branch, which only calls
               // setEnabled(true) on the item.
               activity.runOnUiThread(new MenuItemEnabler(3, item));
            }

            // Returns null here, not Unit as kind 0 does.
            result = null;
      }

      return result;
   }
}
