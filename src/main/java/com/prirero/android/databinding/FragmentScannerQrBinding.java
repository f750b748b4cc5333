/*
 * Binds the fragment_scanner_qr layout, a FrameLayout root, to final fields for a background
 * overlay view and two RoundedImageView children. inflate builds the tree and passes its root to
 * bind. bind requires all three children and throws on the first one absent. The root is exposed
 * through getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

import views.ViewFinder;

public final class FragmentScannerQrBinding {
  private final FrameLayout rootView;

  public final View backgroundOverlay;

  public final RoundedImageView qrAvatar;

  public final RoundedImageView qrContainer;

  private FragmentScannerQrBinding(FrameLayout rootView,
      View backgroundOverlay, RoundedImageView qrAvatar,
      RoundedImageView qrContainer) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.qrAvatar = qrAvatar;
    this.qrContainer = qrContainer;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentScannerQrBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. If attachToParent is true, the root is added to parent afterward, so
   * parent must be non-null.
   */
  public static FragmentScannerQrBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScannerQrBinding bind(View rootView) {
    // "id" tracks the view being looked up so the error can name the missing one.
    int id;
    // A full pass returns from inside this labeled block, so only a break reaches the throw.
    // Lookups run in order and stop at the first null.
    missingId: {
      id = R.id.backgroundOverlay;
      // backgroundOverlay is kept as a plain View, so any view type under that id is accepted.
      View backgroundOverlay = ViewFinder.findViewByIdRecursive(R.id.backgroundOverlay, rootView);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.qrAvatar;
      // A view under this id that is not a RoundedImageView throws ClassCastException rather than
      // the NullPointerException below.
      RoundedImageView qrAvatar = (RoundedImageView) ViewFinder.findViewByIdRecursive(R.id.qrAvatar, rootView);
      if (qrAvatar == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      RoundedImageView qrContainer = (RoundedImageView) ViewFinder.findViewByIdRecursive(R.id.qrContainer, rootView);
      if (qrContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new FragmentScannerQrBinding((FrameLayout) rootView, backgroundOverlay, qrAvatar,
          qrContainer);
    }
    // id names the view that was not found, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(534).concat(missingId));
  }
}
