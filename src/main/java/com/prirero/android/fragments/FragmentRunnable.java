/*
 * Runs one of three deferred actions on a target object whose type depends on the kind.
 */
package com.prirero.android.fragments;

import kotlin.jvm.functions.Function0;

public final class FragmentRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public FragmentRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      // Kind 0 refreshes a NavFragment's action bar, kind 1 invokes a Function0, and any other
      // kind reruns scan events on the camera callback's fragment.
      switch(kind) {
         case 0:
            NavFragment.refreshActionBar((NavFragment)target);
            break;
         case 1:
            ((Function0)target).invoke();
            break;
         default:
            ScanNavFragment scanFragment = ((CameraPreviewCallback)target).fragment;
            // lastCodeScanned is read when run() executes, not when the runnable was built.
            scanFragment.runScanEvents(scanFragment.lastCodeScanned);
      }

   }
}
