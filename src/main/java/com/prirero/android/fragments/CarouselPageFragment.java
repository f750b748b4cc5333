/*
 * Displays one carousel page: an image plus an optional title and three optional captions, all
 * read from the fragment arguments when the view is created. Only fields that arrive non-empty are
 * filled in, and showData and hideData later toggle just those views, so views with empty text
 * keep their layout state. Theme directives given to setDirectives before the view exists are
 * applied during onCreateView; otherwise themeViews can be called afterwards. addOnTapAction,
 * showData, hideData and themeViews all use views bound in onCreateView, so they must run after
 * it.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.Logger2;

import app.i18n.ViewStyler;
import app.image.ImageLoader;
import text.StringTable;

public class CarouselPageFragment extends Fragment {

  String imageCaptionGolden;

  protected static final String TAG = CarouselPageFragment.class.getSimpleName();

  ImageView imageView;
  TextView captionGolden;
  private TextView captionTop;
  private TextView captionBottom;
  private TextView title;
  private String imageTitle;
  private String imageCaptionTop;
  private String imageCaptionBottom;
  private String imgPath;
  /**
   * Theme JSON kept for later use; onCreateView reads it only if it was set beforehand.
   */
  private JsonNode mDirectives;

  /**
   * Attaches a LastPageTapListener built from these arguments to the image, so it needs imageView
   * from onCreateView.
   */
  public void addOnTapAction(final NavFragment navFragment, final NavDoc navDoc) {
    imageView.setOnClickListener(new LastPageTapListener(navFragment, navDoc));
  }

  public JsonNode getDirectives() {
    return mDirectives;
  }

  /**
   * The title becomes INVISIBLE and keeps its space, while captions become GONE and free theirs;
   * views whose text was empty are left unchanged.
   */
  public void hideData() {
    if (!TextUtils.isEmpty(imageTitle)) {
      title.setVisibility(View.INVISIBLE);
    }
    if (!TextUtils.isEmpty(imageCaptionTop)) {
      captionTop.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(imageCaptionGolden)) {
      captionGolden.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(imageCaptionBottom)) {
      captionBottom.setVisibility(View.GONE);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_carousel_page, container, false);

    imageView = rootView.findViewById(com.datadog.android.R.id.image);
    title = rootView.findViewById(com.datadog.android.R.id.title);
    captionTop = rootView.findViewById(R.id.caption_top);
    captionGolden = rootView.findViewById(R.id.caption_golden);
    captionBottom = rootView.findViewById(R.id.caption_bottom);

    // Arguments must be present. A missing key yields null, which TextUtils.isEmpty treats as
    // empty, so that view keeps whatever text its layout gives it.
    imageTitle = getArguments().getString(StringTable.get(627));
    imageCaptionTop = getArguments().getString("caption_top");
    imageCaptionGolden = getArguments().getString("caption_golden");
    imageCaptionBottom = getArguments().getString("caption_bottom");
    imgPath = getArguments().getString("img");

    if (!TextUtils.isEmpty(imageTitle)) {
      title.setText(imageTitle);
    }
    if (!TextUtils.isEmpty(imageCaptionTop)) {
      captionTop.setText(imageCaptionTop);
    }
    if (!TextUtils.isEmpty(imageCaptionGolden)) {
      captionGolden.setText(imageCaptionGolden);
    }
    if (!TextUtils.isEmpty(imageCaptionBottom)) {
      captionBottom.setText(imageCaptionBottom);
    }

    // Loading starts before theming, and the callback is handed this fragment.
    ImageLoader.load(imgPath, imageView, new ImageLoadCallback(this, 0));
    // Applied here only when setDirectives ran before the view was created.
    if (mDirectives != null) themeViews(mDirectives);
    return rootView;
  }

  public void setDirectives(final JsonNode directives) {
    mDirectives = directives;
  }

  public void showData() {
    if (!TextUtils.isEmpty(imageTitle)) {
      title.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(imageCaptionTop)) {
      captionTop.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(imageCaptionGolden)) {
      captionGolden.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(imageCaptionBottom)) {
      captionBottom.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The title is styled from the whole directives object, while each caption uses its own
   * sub-node: header_view, content_view and footer_view.
   */
  public void themeViews(JsonNode directives) {
    ViewStyler.applyTextStyle("title", title, directives, null);
    ViewStyler.applyTextStyle("title", captionTop, directives.get("header_view"), null);
    ViewStyler.applyTextStyle("title", captionGolden, directives.get("content_view"), null);
    ViewStyler.applyTextStyle("title", captionBottom, directives.get("footer_view"), null);

    // Each alignment lookup has its own try block, so a missing key (get returns null and the next
    // call throws) or layout params that are not RelativeLayout ones skip only that caption. For
    // example header_view.title.alignment "right" adds ALIGN_PARENT_RIGHT to the top caption; any
    // value other than left or right leaves its rules unchanged.
    try {
      final String titleTopAlign = directives.get("header_view").get("title").get("alignment").asText();
      final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
      if (titleTopAlign.equals("left")) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      } else if (titleTopAlign.equals("right")) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      }
      // Setting the params again makes the view lay out with the added rule.
      captionTop.setLayoutParams(layoutParams);
    } catch (Exception e) {
      // no such property for the text view
      Logger2.logVerbose(TAG, "No alignment for top caption");
    }
    // Same steps for the golden caption, driven by content_view.
    try {
      final String titleTopAlign = directives.get("content_view").get("title").get("alignment").asText();
      final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();

      if (titleTopAlign.equals("left")) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      } else if (titleTopAlign.equals("right")) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      }
      captionGolden.setLayoutParams(layoutParams);
    } catch (Exception e) {
      // no such property for the text view
      Logger2.logVerbose(TAG, "No alignment for golden caption");
    }

    // Same steps for the bottom caption, driven by footer_view.
    try {
      final String titleTopAlign = directives.get("footer_view").get("title").get("alignment").asText();
      final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
      if (titleTopAlign.equals("left")) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      } else if (titleTopAlign.equals("right")) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      }
      captionBottom.setLayoutParams(layoutParams);
    } catch (Exception e) {
      // no such property for the text view
      Logger2.logVerbose(TAG, "No alignment for bottom caption");
    }
  }
}
