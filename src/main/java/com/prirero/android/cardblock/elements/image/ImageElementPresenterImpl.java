/*
 * Resolves an image card element's configuration into calls on its view. setup rejects a null
 * config, then configures the image (source, height, width, max width, corner radius, margins),
 * the overlay title, the overlay subtitle, and finally the overlay tint. Each step reads one
 * config value and either forwards it, substitutes a constant default, or, for the source, title
 * and subtitle, turns that part on or off. Colors go through the ThemeHelper with a parsed
 * constant as fallback, and the overlay color also gets an alpha derived from the configured
 * opacity. Only a missing image source logs a warning.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import text.StringTable;

import graphics.ColorUtils;

import timber.log.Timber;

public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    public static final int IMAGE_HEIGHT_DEFAULT_DP = 100;
    public static final int IMAGE_WIDTH_DEFAULT_DP = 100;
    public static final String IMAGE_OVERLAY_COLOR_DEFAULT = "#000000";
    /**
     * Opacity uses the 0.0 to 1.0 scale; the default 0.5f becomes alpha 127 through
     * convertFloatOpacityValueToAlphaIntValue.
     */
    public static final float IMAGE_OVERLAY_OPACITY_DEFAULT = 0.5f;

    public static final String IMAGE_TITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final int IMAGE_TITLE_DEFAULT_FONT_SIZE_SP = 24;
    public static final TextElementStyleType IMAGE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    /**
     * This default of 0 is forwarded unchanged whenever the config gives no positive line count.
     */
    public static final int IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final String IMAGE_SUBTITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final int IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType IMAGE_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

    public static final int IMAGE_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int IMAGE_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ImageElementContract.ImageElementView imageElementView;
    /**
     * Starts as the shared instance and can be replaced with setThemeHelper; only the color steps
     * use it.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.imageElementView = imageElementView;
    }

    /**
     * Compute the opacity int value related to given float value between 0.0f and 1.0f
     *
     * @param softOpacity floating value expected to be between 0.0f and 1.0f
     * @return computed value
     */
    public int convertFloatOpacityValueToAlphaIntValue(Float softOpacity) {
        // Scales to the 0-255 alpha range and truncates toward zero: 0.5f gives 127.5 and then
        // 127, and 1.0f gives 255. A null argument fails on unboxing.
        return (int) (softOpacity * 255f);
    }

    /**
     * Apply the overlay opacity from the configuration (or the default one) to the given color
     */
    public int getOverlayOpacity(final ImageElementConfig cardElementConfig, final int parsedColor) {
        // A null configured opacity falls back to 0.5f; any other number is narrowed with
        // floatValue, so 0.25 gives 63.75 and then alpha 63.
        int overlayOpacity = convertFloatOpacityValueToAlphaIntValue(
                cardElementConfig.getOverlayOpacity() == null ? IMAGE_OVERLAY_OPACITY_DEFAULT
                        : cardElementConfig.getOverlayOpacity().floatValue());

        // The alpha is combined with the already-parsed color by ColorUtils.withAlpha, and that
        // combined value is what the view receives.
        return ColorUtils.withAlpha(parsedColor, overlayOpacity);
    }

    public void setImageMargin(ImageElementConfig cardElementConfig){
        // Null sides of a configured margin are filled in place, changing the config object, while
        // explicit values, including 0, are kept. The defaults are 0 dp left and right and 8 dp
        // top and bottom.
        CardElementMargin cardElementMargin = cardElementConfig.getCardElementMargin();
        if(cardElementMargin != null){

            if(cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            }

            if(cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            }

            if(cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            }

            if(cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
            }

        } else {
            // Without a margin object, a new one with the full default set is sent, and the config
            // stays without one.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        }

        imageElementView.setMargin(cardElementMargin);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    /**
     * Configure the image part
     */
    public void setupImage(ImageElementConfig cardElementConfig) {
        // The source step decides whether the image is enabled; the size, radius and margin steps
        // run either way.
        this.setupImageUrl(cardElementConfig);
        this.setupImageHeight(cardElementConfig);
        this.setupImageWidth(cardElementConfig);
        this.setupImageMaxWidth(cardElementConfig);
        this.setupImageCornerRadius(cardElementConfig);
        this.setImageMargin(cardElementConfig);
    }

    public void setupImageCornerRadius(final ImageElementConfig cardElementConfig) {
        Integer cornerRadius = cardElementConfig.getCornerRadius();
        // For a null or non-positive radius no call is made, so the view's corner radius setter is
        // not touched at all.
        if (cornerRadius != null && cornerRadius > 0) {
            imageElementView.setImageCornerRadius(cornerRadius);
        }
    }

    public void setupImageHeight(final ImageElementConfig cardElementConfig) {
        Integer imageHeight = cardElementConfig.getHeight();

        // Configure height or set default value if none provided
        if (imageHeight != null && imageHeight > 0) {
            // Zero and negative heights are treated like a missing one, so -5 also yields 100.
            imageElementView.setImageHeight(imageHeight);
        } else {
            imageElementView.setImageHeight(IMAGE_HEIGHT_DEFAULT_DP);
        }
    }

    public void setupImageMaxWidth(final ImageElementConfig cardElementConfig) {
        Integer imageMaxWidth = cardElementConfig.getMaxWidth();

        // Configure max width
        if(imageMaxWidth != null && imageMaxWidth > 0) {
            // Unlike width and height there is no default here: a missing or non-positive max
            // width skips the call entirely.
            imageElementView.setImageMaxWidth(imageMaxWidth);
        }
    }

    public void setupImageUrl(final ImageElementConfig cardElementConfig) {
        String imageUrl = cardElementConfig.getUrl();
        // An empty string counts as missing: the image is disabled and a warning is logged instead
        // of passing a source to the view.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageElementView.enableImage();
            imageElementView.setImageSrc(imageUrl);
        } else {
            imageElementView.disableImage();
            showWarningLog("Block-Card: Image src configuration is empty or missing!");
        }
    }

    public void setupImageWidth(final ImageElementConfig cardElementConfig) {
        Integer imageWidth = cardElementConfig.getWidth();

        // Configure width or set default value if none provided
        if (imageWidth != null && imageWidth > 0) {
            // Same rule as height: 0 or less falls back to 100.
            imageElementView.setImageWidth(imageWidth);
        } else {
            imageElementView.setImageWidth(IMAGE_WIDTH_DEFAULT_DP);
        }
    }

    /**
     * Configure the overlay color and opacity
     */
    public void setupOverlayColorAndOpacity(final ImageElementConfig cardElementConfig) {
        String overlayColor = cardElementConfig.getOverlayColor();
        String overlayColorDefault = IMAGE_OVERLAY_COLOR_DEFAULT;

        if (overlayColor != null && !overlayColor.isEmpty()) {
            // The opacity from getOverlayOpacity is applied in both branches; with no color and no
            // opacity configured, #000000 is sent with alpha 127.
            imageElementView.setOverlayColorAndOpacity(getOverlayOpacity(cardElementConfig,
                    themeHelper.parseColorOrDefault(Color.parseColor(overlayColorDefault), overlayColor)));
        } else {
            imageElementView.setOverlayColorAndOpacity(getOverlayOpacity(cardElementConfig, Color.parseColor(overlayColorDefault)));
        }
    }

    /**
     * Configure the overlay subtitle color
     */
    public void setupOverlaySubtitleColor(final ImageElementConfig cardElementConfig) {
        String subtitleColor = cardElementConfig.getSubtitleColor();
        // Null and empty colors both use IMAGE_SUBTITLE_COLOR_DEFAULT directly; otherwise the
        // theme helper resolves the string against that parsed default.
        if (subtitleColor != null && !subtitleColor.isEmpty()) {
            imageElementView.setOverlaySubtitleFontColor(
                    themeHelper.parseColorOrDefault(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT), subtitleColor));
        } else {
            imageElementView.setOverlaySubtitleFontColor(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlaySubtitleSize(final ImageElementConfig cardElementConfig) {
        Integer subtitleSize = cardElementConfig.getSubtitleSize();
        // Non-positive sizes fall back to 14 sp.
        if (subtitleSize != null && subtitleSize > 0) {
            imageElementView.setOverlaySubtitleFontSize(subtitleSize);
        } else {
            imageElementView.setOverlaySubtitleFontSize(IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupOverlaySubtitleText(final ImageElementConfig cardElementConfig) {
        String subtitleText = cardElementConfig.getSubtitle();
        // An empty subtitle disables the overlay subtitle, so the view never receives empty
        // subtitle text.
        if (subtitleText != null && !subtitleText.isEmpty()) {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(subtitleText);
        } else {
            imageElementView.disableOverlaySubtitle();
        }
    }

    public void setupOverlaySubtitleTextStyle(final ImageElementConfig cardElementConfig) {
        String subtitleStyle = cardElementConfig.getSubtitleStyle();
        // Any non-empty style string goes to TextElementStyleType.fromString; null or empty uses
        // NORMAL.
        if (subtitleStyle != null && !subtitleStyle.isEmpty()) {
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(subtitleStyle));
        } else {
            imageElementView.setOverlaySubtitleFontStyle(IMAGE_SUBTITLE_DEFAULT_FONT_STYLE);
        }
    }

    /**
     * Configure the overlay title color
     */
    public void setupOverlayTitleColor(final ImageElementConfig cardElementConfig) {
        String titleColor = cardElementConfig.getTitleColor();
        // Same resolution as the subtitle color, with IMAGE_TITLE_COLOR_DEFAULT as the fallback.
        if (titleColor != null && !titleColor.isEmpty()) {
            imageElementView.setOverlayTitleFontColor(
                    themeHelper.parseColorOrDefault(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT), titleColor));
        } else {
            imageElementView.setOverlayTitleFontColor(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlayTitleMaxNumOfLines(final ImageElementConfig cardElementConfig) {
        Integer titleNumOfMaxLines = cardElementConfig.getTitleMaxLines();
        // Null, 0 or negative counts all send the default 0; a positive count such as 3 is sent
        // unchanged.
        if (titleNumOfMaxLines != null && titleNumOfMaxLines > 0) {
            imageElementView.setOverlayTitleMaxNumOfLines(titleNumOfMaxLines);
        } else {
            imageElementView.setOverlayTitleMaxNumOfLines(IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    public void setupOverlayTitleSize(final ImageElementConfig cardElementConfig) {
        Integer titleSize = cardElementConfig.getTitleSize();
        // Non-positive sizes fall back to 24 sp.
        if (titleSize != null && titleSize > 0) {
            imageElementView.setOverlayTitleFontSize(titleSize);
        } else {
            imageElementView.setOverlayTitleFontSize(IMAGE_TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupOverlayTitleText(final ImageElementConfig cardElementConfig) {
        String titleText = cardElementConfig.getTitle();
        // An empty title disables the overlay title; no warning is logged for a missing title or
        // subtitle.
        if (titleText != null && !titleText.isEmpty()) {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(titleText);
        } else {
            imageElementView.disableOverlayTitle();
        }
    }

    public void setupOverlayTitleTextStyle(final ImageElementConfig cardElementConfig) {
        String titleStyle = cardElementConfig.getTitleStyle();
        if (titleStyle != null && !titleStyle.isEmpty()) {
            // A null or empty style uses BOLD for the title.
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(titleStyle));
        } else {
            imageElementView.setOverlayTitleFontStyle(IMAGE_TITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void showWarningLog(String warningMessage) {
        Timber.w(warningMessage);
    }

    @Override
    public void setup(ImageElementConfig cardBlockElementConfig) {

        // Validate configuration
        if (cardBlockElementConfig == null) {
            // Fail fast with a message from the string table, before any call reaches the view.
            throw new RuntimeException(StringTable.getString(3854));
        }

        // Configure image
        this.setupImage(cardBlockElementConfig);


        // Overlay - title configuration
        this.setupOverlayTitleText(cardBlockElementConfig);
        // Color, size, style and max lines are sent even when the title step above disabled the
        // title.
        this.setupOverlayTitleColor(cardBlockElementConfig);
        this.setupOverlayTitleSize(cardBlockElementConfig);
        this.setupOverlayTitleTextStyle(cardBlockElementConfig);
        this.setupOverlayTitleMaxNumOfLines(cardBlockElementConfig);


        // Overlay - subtitle configuration
        this.setupOverlaySubtitleText(cardBlockElementConfig);
        // The subtitle's size, color and style are likewise sent whether or not the subtitle was
        // enabled.
        this.setupOverlaySubtitleSize(cardBlockElementConfig);
        this.setupOverlaySubtitleColor(cardBlockElementConfig);
        this.setupOverlaySubtitleTextStyle(cardBlockElementConfig);

        // Overlay - color configuration
        this.setupOverlayColorAndOpacity(cardBlockElementConfig);
    }
}
