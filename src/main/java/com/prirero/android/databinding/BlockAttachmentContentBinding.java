/*
 * Turns the attachment-content layout into one object with a typed field per child view. inflate
 * builds the layout and passes its top view to bind. bind looks up each child by id, casts it, and
 * either returns a binding holding all of them or throws at the first lookup that comes back null.
 * Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.player.view.PrireRoPlayerView;

import text.StringTable;

/**
 * Holds fourteen child views plus the root; the private constructor means instances come only from
 * inflate or bind.
 */
public final class BlockAttachmentContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llPicker;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final PrireRoPlayerView pvVideo;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvVideo;

  private BlockAttachmentContentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRemove,
      @NonNull ImageView ivGallery, @NonNull ImageView ivImage, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivVideo, @NonNull LinearLayout llGallery, @NonNull LinearLayout llPhoto,
      @NonNull LinearLayout llPicker, @NonNull LinearLayout llPreview,
      @NonNull LinearLayout llVideo, @NonNull PrireRoPlayerView pvVideo,
      @NonNull TextView tvGallery, @NonNull TextView tvPhoto, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.llGallery = llGallery;
    this.llPhoto = llPhoto;
    this.llPicker = llPicker;
    this.llPreview = llPreview;
    this.llVideo = llVideo;
    this.pvVideo = pvVideo;
    this.tvGallery = tvGallery;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
  }

  /**
   * Delegates to getTypedRoot, so both accessors return the same object; this one just widens the
   * type to View.
   */
  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public RelativeLayout getTypedRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the top view, so its layout_width
   * and layout_height attributes are not turned into params.
   */
  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. Attach stays false so
    // inflate returns the layout's own top view rather than the parent, which is the view bind
    // must cast.
    View root = inflater.inflate(R.layout.block_attachment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the view is already in the parent before bind runs, so a
    // missing child throws with the view still attached.
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A successful lookup falls through to the return at the end of the block; break skips it and
    // lands on the throw with id left at the failing lookup. For example, if btnRemove and
    // ivGallery are found but ivImage is not, id holds the ivImage id.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = (Button) ViewFinder.findViewByIdRecursive(R.id.btnRemove, rootView);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = (ImageView) ViewFinder.findViewByIdRecursive(R.id.ivGallery, rootView);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewFinder.findViewByIdRecursive(R.id.ivImage, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = (ImageView) ViewFinder.findViewByIdRecursive(R.id.ivPhoto, rootView);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = (ImageView) ViewFinder.findViewByIdRecursive(R.id.ivVideo, rootView);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llGallery, rootView);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llPhoto, rootView);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llPicker;
      LinearLayout llPicker = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llPicker, rootView);
      if (llPicker == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llPreview, rootView);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llVideo, rootView);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PrireRoPlayerView pvVideo = (PrireRoPlayerView) ViewFinder.findViewByIdRecursive(R.id.pvVideo, rootView);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = (TextView) ViewFinder.findViewByIdRecursive(R.id.tvGallery, rootView);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = (TextView) ViewFinder.findViewByIdRecursive(R.id.tvPhoto, rootView);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = (TextView) ViewFinder.findViewByIdRecursive(R.id.tvVideo, rootView);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here, not the NullPointerException below.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivGallery,
          ivImage, ivPhoto, ivVideo, llGallery, llPhoto, llPicker, llPreview, llVideo, pvVideo,
          tvGallery, tvPhoto, tvVideo);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is appended to
    // a message prefix from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5617).concat(missingId));
  }
}
