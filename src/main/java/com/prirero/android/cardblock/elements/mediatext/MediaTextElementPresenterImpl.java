/*
 * Turns a MediaTextElementConfig into calls on a MediaTextView. The image, side title, title and
 * subtitle are each either enabled and filled, or disabled with a warning log; each size, style,
 * color, line-limit and margin setting is passed on from the config or replaced by a class
 * constant. setup is the entry point: it rejects a null config, then runs the per-part methods in
 * a fixed order. Colors are parsed through themeHelper, except that title and subtitle colors come
 * from contrastModeHelper while contrast mode is on. Besides the view and the two helpers the
 * presenter keeps no state, but setupMargin writes defaults back into the config's margin object.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;

import text.StringTable;

import app.services.AppContainer;

import java.util.Objects;

import timber.log.Timber;

public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {
    /**
     * Fetched once when the presenter is built; unlike themeHelper there is no setter, so contrast
     * colors always come from this instance.
     */
    private final ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();
    /**
     * Starts as the ThemeHelper singleton; setThemeHelper must be called before setup for a
     * replacement to affect the parsed colors.
     */
    private ThemeHelper themeHelper;
    private MediaTextElementContract.MediaTextView mediaTextView;

    public static final int SIDETITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final int SUBTITLE_DEFAULT_FONT_SIZE_SP = 16;
    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final TextElementStyleType SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    /**
     * Aliases the subtitle default, so changing SUBTITLE_DEFAULT_FONT_STYLE also changes the side
     * title default.
     */
    public static final TextElementStyleType SIDETITLE_DEFAULT_FONT_STYLE = SUBTITLE_DEFAULT_FONT_STYLE;
    public static final TextElementStyleType TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final String SIDETITLE_COLOR_DEFAULT = "#808080";
    public static final String SUBTITLE_COLOR_DEFAULT = "#808080";
    public static final String TITLE_COLOR_DEFAULT = "#18191A";
    /**
     * 0 is what reaches the view whenever a configured line limit is null or not positive.
     */
    public static final int SUBTITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final int TITLE_TEXT_MAX_LINES_DEFAULT = 0;

    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;
    /**
     * setupMargin uses only this constant, for all four sides, so every missing side becomes 8dp.
     */
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;

    public static final int IMAGE_DEFAULT_HEIGHT_VALUE_DP = 50;
    public static final int IMAGE_DEFAULT_WIDTH_VALUE_DP = 50;
    /**
     * The config has no say in image position; setupLeftImage always converts this string.
     */
    public static final String IMAGE_DEFAULT_POSITION = "left";

    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        themeHelper = ThemeHelper.getInstance();
        this.mediaTextView = mediaTextView;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    /**
     * Order within the image part: visibility and source, shape, width, height, then corner
     * radius.
     */
    public void setupImage(MediaTextElementConfig config) {
        setupLeftImage(config);
        setupLeftShapeImage(config);
        setupImageWidth(config);
        setupImageHeight(config);
        setupImageCornerRadius(config);
    }

    public void setupImageCornerRadius(MediaTextElementConfig config) {
        Integer imageRadius = config.getImageCornerRadius();
        // A null, zero or negative radius makes no call at all, so the view keeps whatever radius
        // it already had rather than being reset.
        if(imageRadius == null || imageRadius <= 0) return;
        mediaTextView.setImageCornerRadius(imageRadius);
    }

    public void setupImageHeight(MediaTextElementConfig config) {
        Integer imageHeight = config.getImageHeight();
        // Any non-positive height falls back, e.g. -5 or 0 both become 50dp; only a positive value
        // is passed through unchanged.
        if(imageHeight == null || imageHeight <= 0) {
            mediaTextView.setImageHeight(IMAGE_DEFAULT_HEIGHT_VALUE_DP);
        } else {
            mediaTextView.setImageHeight(imageHeight);
        }
    }

    public void setupImageWidth(MediaTextElementConfig config) {
        Integer imageWidth = config.getImageWidth();
        // Same rule as height: null, 0 or negative gives the 50dp default.
        if(imageWidth == null || imageWidth <= 0) {
            mediaTextView.setImageWidth(IMAGE_DEFAULT_WIDTH_VALUE_DP);
        } else {
            mediaTextView.setImageWidth(imageWidth);
        }
    }

    public void setupLeftImage(MediaTextElementConfig config) {
        String imageUrl = config.getImageUrl();

        boolean hasImageValue = (imageUrl != null && !imageUrl.isEmpty());

        // The image shows when the URL is non-empty, or when the fp type equals "person" even with
        // no URL; Objects.equals tolerates a null type.
        if (hasImageValue || Objects.equals(config.getFpType(), "person")) {
            mediaTextView.enableImage();
            // In the "person" case the URL may be null, so an empty string is sent as the source
            // instead.
            mediaTextView.setImageSrc(imageUrl == null ? "" : imageUrl);
            mediaTextView.setImagePosition(CardElementPosition.fromString(IMAGE_DEFAULT_POSITION));
        } else {
            // With no URL and no "person" type the image is hidden and a warning is logged; the
            // other image setters still run afterwards.
            mediaTextView.disableImage();
            showWarningLog("Block-Card: Media-text image configuration is missing, disable it");
        }
    }

    public void setupLeftShapeImage(MediaTextElementConfig config) {
        String imageShape = config.getImageShape();

        boolean hasImageValue = (imageShape != null && !imageShape.isEmpty());

        // A null or empty shape string gives SQUARE; any other string goes through
        // CardElementShape.fromString.
        if (hasImageValue) {
            CardElementShape shape = CardElementShape.fromString(imageShape);
            mediaTextView.setImageShape(shape);
        }
        else {
            mediaTextView.setImageShape(CardElementShape.SQUARE);
        }
    }

    public void setupMargin(MediaTextElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();
        // Boxed so it can be passed straight to the margin setters.
        Integer defaultMargin = CONTAINER_DEFAULT_LEFT_MARGIN_DP;
        // An existing margin is changed in place, so the config keeps the filled values; e.g. left
        // 16 with the other sides null becomes 16, 8, 8, 8.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(defaultMargin);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(defaultMargin);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(defaultMargin);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(defaultMargin);
            }
        } else {
            // No margin at all gives a fresh object with 8dp on every side.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(defaultMargin);
            cardElementMargin.setTopMargin(defaultMargin);
            cardElementMargin.setRightMargin(defaultMargin);
            cardElementMargin.setBottomMargin(defaultMargin);
        }
        mediaTextView.setMargin(cardElementMargin);
    }

    public void setupSideTitle(MediaTextElementConfig config) {
        String sideTitle = config.getSideTitle();

        boolean hasSideTitleValue = (sideTitle != null && !sideTitle.isEmpty());

        if (hasSideTitleValue) {
            mediaTextView.enableSideTitle();
            mediaTextView.setSideTitle(sideTitle);
        } else {
            mediaTextView.disableSideTitle();
            showWarningLog("Block-Card: Media-text side title configuration is missing, disable it");
        }
    }

    public void setupSideTitleAction(MediaTextElementConfig config) {
        MediaTextElementSideTitleActionImpl sideTitleAction = config.getSideTitleAction();
        // A missing action disables it and logs a warning; otherwise it is enabled before the
        // action object is handed to the view.
        if (sideTitleAction == null) {
            mediaTextView.disableSideTitleAction();
            showWarningLog("Block-Card - SideLabel action not set, disable it");
            return;
        }

        mediaTextView.enableSideTitleAction();
        mediaTextView.setSideTitleAction(sideTitleAction);
    }

    public void setupSideTitleColor(MediaTextElementConfig config) {
        String sideTitleColor = config.getSideTitleColor();

        boolean hasSideTitleColorValue = (sideTitleColor != null && !sideTitleColor.isEmpty());

        if (hasSideTitleColorValue) {
            // The default color is parsed first and passed as the fallback, and themeHelper then
            // parses the configured string.
            int color = themeHelper.parseColorOrDefault(
                    Color.parseColor(SIDETITLE_COLOR_DEFAULT),
                    sideTitleColor);
            mediaTextView.setSideTitleColor(color);
        } else {
            // Null or empty color skips themeHelper and uses the gray default directly.
            mediaTextView.setSideTitleColor(Color.parseColor(SIDETITLE_COLOR_DEFAULT));
        }
    }

    public void setupSideTitleSize(MediaTextElementConfig config) {
        Integer sideTitleSize = config.getSideTitleSize();

        // Only a positive size is used; null, 0 or negative gives 14sp.
        if (sideTitleSize != null && sideTitleSize > 0) {
            mediaTextView.setSideTitleFontSize(sideTitleSize);
        } else {
            mediaTextView.setSideTitleFontSize(SIDETITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupSideTitleTextStyle(MediaTextElementConfig config) {
        String sideTitleTextStyle = config.getSideTitleStyle();

        boolean hasSideTitleFontStyleValue = (sideTitleTextStyle != null && !sideTitleTextStyle.isEmpty());

        // Null or empty style gives NORMAL; any other string goes through
        // TextElementStyleType.fromString.
        if (hasSideTitleFontStyleValue) {
            mediaTextView.setSideTitleFontStyle(TextElementStyleType.fromString(sideTitleTextStyle));
        } else {
            mediaTextView.setSideTitleFontStyle(SIDETITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupSubTitle(MediaTextElementConfig config) {
        String subTitle = config.getSubtitle();

        boolean hasSubTileValue = (subTitle != null && !subTitle.isEmpty());

        // Empty subtitle is treated like a missing one: hidden with a warning.
        if (hasSubTileValue) {
            mediaTextView.enableSubtitle();
            mediaTextView.setSubTitle(subTitle);
        } else {
            mediaTextView.disableSubtitle();
            showWarningLog("Block-Card: Media-text subtitle configuration is missing, disable it");
        }
    }

    public void setupSubTitleColor(MediaTextElementConfig config) {
        String subTitleColor = config.getSubtitleColor();

        // Contrast mode takes priority over the configured color: Foreground2 is used, with the
        // title default color as the fallback passed to getColor.
        if (contrastModeHelper.isContrastModeEnabled()) {
            mediaTextView.setSubTitleColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2,
                    Color.parseColor(TITLE_COLOR_DEFAULT)));
            return;
        }

        boolean hasSubTitleColorValue = (subTitleColor != null && !subTitleColor.isEmpty());

        if (hasSubTitleColorValue) {
            int color = themeHelper.parseColorOrDefault(
                    Color.parseColor(SUBTITLE_COLOR_DEFAULT),
                    subTitleColor);
            mediaTextView.setSubTitleColor(color);
        } else {
            mediaTextView.setSubTitleColor(Color.parseColor(SUBTITLE_COLOR_DEFAULT));
        }
    }

    public void setupSubTitleMaxNumOfLines(MediaTextElementConfig config) {
        Integer subTitleMaxNumOfLines = config.getSubTitleMaxNumOfLines();

        // Positive limits pass through; anything else sends 0.
        if (subTitleMaxNumOfLines != null && subTitleMaxNumOfLines > 0) {
            mediaTextView.setSubTitleMaxNumOfLines(subTitleMaxNumOfLines);
        } else {
            mediaTextView.setSubTitleMaxNumOfLines(SUBTITLE_TEXT_MAX_LINES_DEFAULT);
        }

    }

    public void setupSubTitleSize(MediaTextElementConfig config) {
        Integer subTitleSize = config.getSubtitleSize();

        // Non-positive or null gives 16sp.
        if (subTitleSize != null && subTitleSize > 0) {
            mediaTextView.setSubTitleFontSize(subTitleSize);
        } else {
            mediaTextView.setSubTitleFontSize(SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupSubTitleTextStyle(MediaTextElementConfig config) {
        String subTitleTextStyle = config.getSubtitleStyle();

        boolean hasSubTitleFontStyleValue = (subTitleTextStyle != null && !subTitleTextStyle.isEmpty());

        // Null or empty style gives the NORMAL default.
        if (hasSubTitleFontStyleValue) {
            mediaTextView.setSubTitleFontStyle(TextElementStyleType.fromString(subTitleTextStyle));
        } else {
            mediaTextView.setSubTitleFontStyle(SUBTITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupTitle(MediaTextElementConfig config) {
        String title = config.getTitle();

        boolean hasTileValue = (title != null && !title.isEmpty());

        // A null or empty title hides the title view and logs a warning.
        if (hasTileValue) {
            mediaTextView.enableTitle();
            mediaTextView.setTitle(title);
        } else {
            mediaTextView.disableTitle();
            showWarningLog("Block-Card: Media-text title configuration is missing, disable it");
        }
    }

    public void setupTitleColor(MediaTextElementConfig config) {
        String titleColor = config.getTitleColor();

        // Contrast mode overrides the configured title color with Foreground1, again falling back
        // to the title default.
        if (contrastModeHelper.isContrastModeEnabled()) {
            mediaTextView.setTitleColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1,
                    Color.parseColor(TITLE_COLOR_DEFAULT)));
            return;
        }

        boolean hasTitleColorValue = (titleColor != null && !titleColor.isEmpty());

        if (hasTitleColorValue) {
            // The dark title default is the fallback handed to themeHelper.
            int color = themeHelper.parseColorOrDefault(
                    Color.parseColor(TITLE_COLOR_DEFAULT),
                    titleColor);
            mediaTextView.setTitleColor(color);
        } else {
            mediaTextView.setTitleColor(Color.parseColor(TITLE_COLOR_DEFAULT));
        }
    }

    public void setupTitleMaxNumOfLines(MediaTextElementConfig config) {
        Integer titleMaxNumOfLines = config.getTitleMaxNumOfLines();

        // A zero or negative limit, like null, sends the 0 default.
        if (titleMaxNumOfLines != null && titleMaxNumOfLines > 0) {
            mediaTextView.setTitleMaxNumOfLines(titleMaxNumOfLines);
        } else {
            mediaTextView.setTitleMaxNumOfLines(TITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    public void setupTitleSize(MediaTextElementConfig config) {
        Integer titleSize = config.getTitleSize();

        // Null or non-positive size gives 18sp.
        if (titleSize != null && titleSize > 0) {
            mediaTextView.setTitleFontSize(titleSize);
        } else {
            mediaTextView.setTitleFontSize(TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupTitleTextStyle(MediaTextElementConfig config) {
        String titleTextStyle = config.getTitleStyle();

        boolean hasTitleFontStyleValue = (titleTextStyle != null && !titleTextStyle.isEmpty());

        // Title defaults to BOLD, unlike the side title and subtitle.
        if (hasTitleFontStyleValue) {
            mediaTextView.setTitleFontStyle(TextElementStyleType.fromString(titleTextStyle));
        } else {
            mediaTextView.setTitleFontStyle(TITLE_DEFAULT_FONT_STYLE);
        }
    }

    /**
     * All disable paths log through Timber at warning level.
     */
    public void showWarningLog(String message) {
        Timber.w(message);
    }

    @Override
    public void setup(MediaTextElementConfig config) {
        // A null config stops setup with a RuntimeException whose message is StringTable entry
        // 404, before any view call.
        if(config == null) {
            throw new RuntimeException(StringTable.get(404));
        }

        // apply every part of the config to the view; each setup method falls back to its defaults
        setupImage(config);

        // Side title content comes before its color, size, style and action.
        setupSideTitle(config);
        setupSideTitleColor(config);
        setupSideTitleSize(config);
        setupSideTitleTextStyle(config);
        setupSideTitleAction(config);

        // Title size is applied before its color, whereas the side title applies color before
        // size.
        setupTitle(config);
        setupTitleSize(config);
        setupTitleColor(config);
        setupTitleTextStyle(config);
        setupTitleMaxNumOfLines(config);

        // Subtitle steps repeat the title order: text, size, color, style, line limit.
        setupSubTitle(config);
        setupSubTitleSize(config);
        setupSubTitleColor(config);
        setupSubTitleTextStyle(config);
        setupSubTitleMaxNumOfLines(config);

        // Margin runs last and may write default sides into the config's margin object.
        setupMargin(config);
    }
}
