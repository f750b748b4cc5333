/*
 * Runs one menu-item action, chosen by kind, on the item it was built with.
 */
package com.prirero.android.fragments;

import android.view.MenuItem;

public final class MenuItemEnabler implements Runnable {
   public final int kind;
   public final MenuItem item;

   public MenuItemEnabler(int kind, MenuItem item) {
      this.kind = kind;
      this.item = item;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      MenuItem item = this.item;
      // Kind 0 and kind 1 call static NavFragment helpers; kind 2 and every other value both just
      // call setEnabled(true) on the item directly.
      switch(kind) {
         case 0:
            NavFragment.enableMenuItemAfterAction(item);
            break;
         case 1:
            NavFragment.enableMenuItem(item);
            break;
         case 2:
            item.setEnabled(true);
            break;
         default:
            item.setEnabled(true);
      }

   }
}
