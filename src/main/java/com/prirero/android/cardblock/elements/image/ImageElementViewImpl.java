/*
 * Builds the Android view for an image card element with an optional text overlay along its bottom
 * edge. The setters and enable/disable methods only store values in fields. The constructor
 * creates the presenter with this view, and setupView hands that presenter the element config.
 * getView reads the fields once to build a FrameLayout holding an optional ImageView and an
 * optional vertical text layout, and caches it. setupView must run before the first getView,
 * because building reads the parent's context, and values set after that first build never reach
 * the cached view.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.g_2;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ContentHelper;

import text.StringTable;

import app.image.ImageLoader;
import app.image.ImageLoadingListener;

import drawables.BitmapRoundedCornerDrawable;
import drawables.RoundedCornerDrawable;

/**
 * Setters only record state and nothing is drawn until getView, so their order does not matter as
 * long as all of them come before the first getView.
 */
public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    /**
     * Title and subtitle margins mirror each other: the title has 8 above and 4 below, the
     * subtitle 4 above and 8 below. With both lines shown, the gap between them is 4 + 4 = 8, the
     * same as the outer edges. Each value is passed through g_2.n before use.
     */
    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    private CardElementMargin cardElementMargin;
    private String imageSrc;
    private int imageMaxWidth;
    private int imageWidth;
    private int imageHeight;
    private int imageCornerRadius;
    private int overlayColorAndOpacity;
    /**
     * Field initialisers run in declaration order, so the subtitle starts with the same table
     * string as the title. Both must stay non-null, since addOverlayTextEventually calls isEmpty
     * on each.
     */
    private String overlayTitle = StringTable.getString(1053);
    private String overlaySubtitle = overlayTitle;
    private int subtitleFontColor;
    private int titleFontColor;
    private FrameLayout mainContainer;
    private LinearLayout imageLayoutPlaceHolder;
    private TextElementStyleType subtitleFontStyle;
    private TextElementStyleType titleFontStyle;
    private ImageElementContract.ImageElementPresenter imageElementPresenter;
    private int subtitleFontSize;
    private int titleFontSize;
    private int backgroundColor;
    /**
     * The three flags default to false, so the image and both overlay lines are left out unless
     * the matching enable method is called.
     */
    private boolean isImageEnabled;
    private boolean isOverlayTitleEnabled;
    private boolean isOverlaySubtitleEnabled;
    /**
     * A maxNumOfLines equal to this value leaves the title's line count unbounded; it is also the
     * field's default of 0.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    private int maxNumOfLines;

    /**
     * Each view owns one presenter, created with a reference back to this view.
     */
    public ImageElementViewImpl() {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    @Override public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    @Override public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    @Override public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override public void setOverlayColorAndOpacity(int overlayColorAndOpacity) {
        this.overlayColorAndOpacity = overlayColorAndOpacity;
    }

    @Override public void setOverlaySubtitle(String overlaySubtitle) {
        this.overlaySubtitle = overlaySubtitle;
    }

    @Override public void setOverlayTitle(String overlayTitle) {
        this.overlayTitle = overlayTitle;
    }

    @Override public void setOverlaySubtitleFontColor(int color) {
        this.subtitleFontColor = color;
    }

    @Override public void setOverlayTitleFontColor(int color) {
        this.titleFontColor = color;
    }

    @Override public void setOverlayTitleFontSize(int size) {
        this.titleFontSize = size;
    }

    @Override public void setOverlaySubtitleFontSize(int size) {
        this.subtitleFontSize = size;
    }

    @Override public void setOverlayTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleFontStyle = fontStyle;
    }

    @Override public void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle) {
        this.subtitleFontStyle = fontStyle;
    }

    @Override public void setOverlayTitleMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override public void enableImage() {
        isImageEnabled = true;
    }

    @Override public void disableImage() {
        isImageEnabled = false;
    }

    @Override public void enableOverlaySubtitle() {
        isOverlaySubtitleEnabled = true;
    }

    @Override public void disableOverlaySubtitle() {
        isOverlaySubtitleEnabled = false;
    }

    @Override public void enableOverlayTitle() {
        isOverlayTitleEnabled = true;
    }

    @Override public void disableOverlayTitle() {
        isOverlayTitleEnabled = false;
    }


    /**
     * The first call builds the container in a fixed order: create the FrameLayout, apply margins,
     * add the image, then add the overlay text. The overlay is added last, so the FrameLayout
     * draws it on top of the image. Later calls return the same instance after detaching it from
     * any earlier parent.
     */
    @Override public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }
        return mainContainer;
    }

    /**
     * An Android view may have only one parent, and adding an attached view to another ViewGroup
     * throws IllegalStateException. Detaching first lets the cached container be placed in a new
     * parent.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }


    /**
     * With the image disabled nothing is added here, and the container holds only the overlay
     * text, if there is any.
     */
    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    /**
     * Stores the parent whose context is used to create every child view, then passes the element
     * config to the presenter. This must come before getView, because initContainer reads
     * parent.getContext().
     */
    @Override public void setupView(View parentView) {
        this.parent = parentView;
        imageElementPresenter.setup(getCardElementConfig());
    }

    /**
     * The text layout is added whenever either string is non-empty, whatever the enable flags say;
     * the flags only decide which TextViews go inside it. With both strings empty, no overlay band
     * is created.
     */
    private void addOverlayTextEventually() {
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout textLayoutPlaceHolder = initTextLayout();
            mainContainer.addView(textLayoutPlaceHolder);
        }
    }

    public void initContainer() {

        final Context context = parent.getContext();
        // The id and background colour are applied only here, at first build.
        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
        mainContainer.setBackgroundColor(backgroundColor);

    }


    /**
     * Creates the ImageView and starts loading imageSrc into it. The view is returned at once, and
     * the rounding step runs later inside the listener.
     */
    private ImageView initImage() {

        final Context context = parent.getContext();

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_image_image);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);

        FrameLayout.LayoutParams frameLayoutParams;
        // A positive max width takes priority over imageWidth. For example, with max width 300 and
        // width 200, the box is 300 wide and FIT_CENTER scales the whole image to fit inside it.
        // With max width 0, the box is 200 wide and CENTER_CROP may cut off the edges. The height
        // is imageHeight in both cases.
        if (imageMaxWidth > 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frameLayoutParams = new FrameLayout.LayoutParams(g_2.n(imageMaxWidth), g_2.n(imageHeight));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayoutParams = new FrameLayout.LayoutParams(g_2.n(imageWidth), g_2.n(imageHeight));
        }


        // Centring keeps a box that is smaller than the container in its middle on both axes.
        frameLayoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(frameLayoutParams);

        ImageLoader.loadImage(imageSrc, imageView, new ImageLoadingListener() {

            // The loaded drawable is converted to a bitmap and replaced by a rounded-corner
            // drawable only when the radius is positive. With a radius of 0 or less, the listener
            // leaves the image view untouched.
            @Override public void onLoadingComplete(Drawable drawable) {
                if (imageCornerRadius > 0) {
                    Resources resources = context.getResources();
                    Bitmap bitmap = ContentHelper.drawableToBitmap(drawable);
                    RoundedCornerDrawable roundedDrawable = new BitmapRoundedCornerDrawable(resources, bitmap);
                    roundedDrawable.setCornerRadius(imageCornerRadius);
                    imageView.setImageDrawable(roundedDrawable);
                }
            }

        });
        return imageView;
    }

    /**
     * Builds the overlay band: a vertical LinearLayout that spans the container's width, is pinned
     * to its bottom and is filled with overlayColorAndOpacity. It holds the title above the
     * subtitle, each only when enabled.
     */
    private LinearLayout initTextLayout() {

        final Context context = parent.getContext();

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setId(R.id.cb_image_text_layout);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.BOTTOM;
        textLayout.setLayoutParams(frameLayoutParams);

        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setBackgroundColor(overlayColorAndOpacity);

        if (isOverlayTitleEnabled) {

            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_image_title_text);
            titleTextView.setText(overlayTitle);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setTextColor(titleFontColor);
            titleTextView.setTextSize(titleFontSize);

            // Any value other than 0 caps the title and ends its last visible line with an
            // ellipsis; for example, 2 shows at most two lines. A negative value is passed to
            // setMaxLines unchanged.
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleTextView.setMaxLines(maxNumOfLines);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // titleFontStyle must be non-null when the title is enabled, because switching on a
            // null enum throws NullPointerException. Any style other than the three listed falls
            // through to NORMAL.
            switch (titleFontStyle) {

                case BOLD:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;

                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;

                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;

                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            // The width wraps the text, and the 16-unit left and right margins inset it from the
            // band's edges.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(g_2.n(TITLE_TEXT_LEFT_MARGIN_DP), g_2.n(TITLE_TEXT_TOP_MARGIN_DP), g_2.n(TITLE_TEXT_RIGHT_MARGIN_DP), g_2.n(TITLE_TEXT_BOTTOM_MARGIN_DP));
            titleTextView.setLayoutParams(lp);

            textLayout.addView(titleTextView);

        }

        if (isOverlaySubtitleEnabled) {

            TextView subtitleTextView = new TextView(context);
            subtitleTextView.setId(R.id.cb_image_subtitle_text);
            subtitleTextView.setText(overlaySubtitle);
            subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            subtitleTextView.setTextColor(subtitleFontColor);
            subtitleTextView.setTextSize(subtitleFontSize);
            // The subtitle sets an end ellipsis but no line limit; maxNumOfLines applies to the
            // title only.
            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);

            // As with the title, subtitleFontStyle must be non-null when the subtitle is enabled.
            switch (subtitleFontStyle) {

                case BOLD:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;

                case BOLD_ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;

                case ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;

                default:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(g_2.n(SUBTITLE_TEXT_LEFT_MARGIN_DP), g_2.n(SUBTITLE_TEXT_TOP_MARGIN_DP), g_2.n(SUBTITLE_TEXT_RIGHT_MARGIN_DP), g_2.n(SUBTITLE_TEXT_BOTTOM_MARGIN_DP));
            subtitleTextView.setLayoutParams(lp);

            textLayout.addView(subtitleTextView);

        }
        return textLayout;
    }

    /**
     * Gives the container LinearLayout params with full width, wrapped height and the four margins
     * from cardElementMargin. cardElementMargin must therefore be set before the first getView.
     */
    public void setContainerMarginEventually() {
        parent.getContext();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.setMargins(g_2.n(cardElementMargin.getLeftMargin()), g_2.n(cardElementMargin.getTopMargin()), g_2.n(cardElementMargin.getRightMargin()), g_2.n(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(lp);

    }


}
