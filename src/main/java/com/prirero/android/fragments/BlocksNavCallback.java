/*
 * Routes an activity result to one of four static BlocksNavFragment handlers, picked by the kind
 * fixed at construction. The result is cast to the type that handler takes, so a mismatched kind
 * and result throws ClassCastException.
 */
package com.prirero.android.fragments;

import android.net.Uri;

import java.util.Map;

import activityresult.ActivityResultListener;

public final class BlocksNavCallback implements ActivityResultListener {
   public final int kind;
   public final BlocksNavFragment fragment;

   public BlocksNavCallback(BlocksNavFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onResult(Object result) {
      // Kinds 0 to 2 each get their own handler; any other value, including negatives, falls
      // through to the single-permission handler with a Boolean.
      int kind = this.kind;
      BlocksNavFragment fragment = this.fragment;
      switch(kind) {
         case 0:
            BlocksNavFragment.onUriResult(fragment, (Uri)result);
            break;
         case 1:
            BlocksNavFragment.onPermissionsResult(fragment, (Map)result);
            break;
         case 2:
            BlocksNavFragment.onCaptureVideoResult(fragment, (Boolean)result);
            break;
         default:
            BlocksNavFragment.onPermissionResult(fragment, (Boolean)result);
      }
   }
}
