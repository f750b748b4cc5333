/*
 * Runs either an error callback or a navigation to a custom tab, chosen by kind, on the target and
 * argument it holds.
 */
package com.prirero.android.fragments;

import android.net.Uri;

import app.branding.CommonUtils;
import app.branding.ComposeUtils;

import com.jnj.prirero.events.R;

import kotlin.jvm.functions.Function1;

public final class NavigationRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public NavigationRunnable(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object argument = this.argument;
      Object target = this.target;
      switch(kind) {
         case 0:
            // Kind 0 casts target to Function1 and argument to Throwable.
            NavFragment.invokeErrorHandler((Function1)target, (Throwable)argument);
            break;
         // Any kind other than 0 treats target as a WebViewNavFragment and argument as a Uri,
         // turns the Uri into a bundle, and navigates with the to_custom_tab action and no
         // navigation options.
         default:
            WebViewNavFragment fragment = (WebViewNavFragment)target;
            Uri uri = (Uri)argument;
            ComposeUtils.findNavController(fragment).navigate(R.id.to_custom_tab, CommonUtils.uriToBundle(uri), null);
      }

   }
}
