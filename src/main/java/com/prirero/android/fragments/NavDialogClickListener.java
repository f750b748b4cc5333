/*
 * Dispatches a dialog button click to one of two fragment handlers, passing the dialog and the
 * button index through unchanged.
 */
package com.prirero.android.fragments;

import android.content.DialogInterface;

public final class NavDialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final NavFragment fragment;

   public NavDialogClickListener(NavFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      NavFragment fragment = this.fragment;
      // Kind 0 needs a BlocksNavFragment and any other kind a ScanNavFragment; the cast throws
      // ClassCastException if the fragment does not match.
      switch(kind) {
         case 0:
            BlocksNavFragment.onOpenSettingsClicked((BlocksNavFragment)fragment, dialog, which);
            break;
         default:
            ScanNavFragment.onPermissionRationaleConfirmed((ScanNavFragment)fragment, dialog, which);
      }

   }
}
