/*
 * Relays reload triggers from the SimpleAppReloadReceiver base to the wrapped ListNavFragment's
 * own onReloadTriggered method.
 */
package com.prirero.android.fragments;

import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver;

public final class ListNavReloadReceiver extends SimpleAppReloadReceiver {
   public final ListNavFragment fragment;

   public ListNavReloadReceiver(ListNavFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onReloadTriggered() {
      this.fragment.onReloadTriggered();
   }
}
