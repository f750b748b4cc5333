/*
 * Full-screen, frameless loading dialog configured by a Bundle from loadingArgs, which carries an
 * indeterminate flag and an optional title. Its content is built by a LoadingFragmentView bound to
 * a private LoadingNavDoc. A cancellation flag set by requestDownloadingCancellation survives
 * recreation through the saved instance state.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jnj.prirero.events.R;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.views.LoadingFragmentView;

import ef.aa_2;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class LoadingFragment extends DialogFragment {

   /**
    * On restore this is replaced by the deserialized saved copy, so the flag value carries across
    * recreation.
    */
   private AtomicBoolean cancellationTracker = new AtomicBoolean();
   private LoadingFragmentView view;

   public static Bundle loadingArgs(boolean indeterminate) {
      return loadingArgs(indeterminate, null);
   }

   /**
    * title may be null, in which case getLoadingTitle returns null.
    */
   public static Bundle loadingArgs(boolean indeterminate, String title) {
      final Bundle bundle = new Bundle();
      bundle.putBoolean(aa_2.a(2937), indeterminate);
      bundle.putString("loading_title", title);
      return bundle;
   }

   public String getLoadingTitle() {
      return getArguments().getString("loading_title");
   }

   public NavDoc getNavDoc() {
      // Returns a fresh LoadingNavDoc on every call, typed LOADING for navigation.
      return new LoadingNavDoc();
   }

   public boolean isIndeterminate() {
      return getArguments().getBoolean("indeterminate");
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);

      if (savedInstanceState != null) {
         cancellationTracker = (AtomicBoolean) savedInstanceState.getSerializable("cancellation_tracker");
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);

      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // Stretches the dialog window to fill the screen on both axes.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

      return dialog;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_loading, container, false);
      // The view wrapper is built before the layout is returned, so setupViews runs on the freshly
      // inflated hierarchy.
      view = new LoadingFragmentView(this, getNavDoc(), v);
      view.setupViews();
      return v;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putSerializable("cancellation_tracker", cancellationTracker);
   }

   public void removeSelf() {
      // Any exception from dismiss is logged rather than propagated.
      try {
         dismiss();
      } catch (Exception e) {
         Timber.e(e);
      }
   }

   public void requestDownloadingCancellation() {
      cancellationTracker.set(true);
   }

   public static class LoadingNavDoc extends NavDoc {
      private static final long serialVersionUID = 2639269733428217284L;

      /**
       * The private constructor means only LoadingFragment creates instances.
       */
      private LoadingNavDoc() {
      }

      @Override
      public final NavDirectionsType getNavDirectionsType() {
         return NavDirectionsType.LOADING;
      }
   }
}
