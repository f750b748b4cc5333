/*
 * Turns a CarouselElementConfig into calls on the carousel view and fills any missing or invalid
 * setting with the defaults declared here. setup is the entry point: it rejects a null config and
 * then runs the title, weight, height, detail, children and margin steps in a fixed order. Each
 * step reads one part of the config and either enables a section with its values or disables it.
 * The only state kept is the view and the ThemeHelper used to parse configured colors; a missing
 * title or missing children is reported through Timber warnings rather than exceptions.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import text.StringTable;

import timber.log.Timber;

public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {

    /**
     * Margins in dp used for any side the config leaves null: 8 above and below, none at the
     * sides.
     */
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    public static final int CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final String CAROUSEL_TITLE_COLOR_DEFAULT = "#808080";
    public static final TextElementStyleType CAROUSEL_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    public static final int CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT = 14;
    public static final String CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT = "#808080";
    public static final TextElementStyleType CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

    /**
     * Fraction of the pager width that each child page takes when no positive weight is
     * configured.
     */
    public static final double DEFAULT_CHILD_WEIGHT = 0.5;

    private CarouselElementContract.CarouselElementView carouselElementView;
    /**
     * Shared ThemeHelper instance by default; setThemeHelper swaps it, which only changes how the
     * configured title and detail label colors are parsed.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselElementView) {
        this.carouselElementView = carouselElementView;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    public void setupChilds(CarouselElementConfig config) {
        // A null or empty list disables the pager container and logs a warning, so the view never
        // receives an empty list.
        if (config.getCardBlockInfos() == null || config.getCardBlockInfos().isEmpty()) {
            carouselElementView.disablePagerContainer();
            showWarningLog("Block-Card: Carousel elements configuration is missing, disable it");
        } else {
            carouselElementView.enablePagerContainer();
            carouselElementView.setChilds(config.getCardBlockInfos());
        }
    }

    public void setupChildsHeight(CarouselElementConfig config) {
        Integer height = config.getCardHeight();

        // A null or non-positive height makes no call, so the view keeps whatever child height it
        // already has; for example 0 is ignored and 180 is passed on.
        if (height != null && height > 0) {
            carouselElementView.setChildHeight(height);
        }
    }

    public void setupChildsWeight(CarouselElementConfig config) {
        Double weight = config.getCardWeight();

        // A missing, zero or negative weight falls back to 0.5; for example 0.8 is used as it is
        // and -1 becomes 0.5.
        if (weight == null || weight <= 0) {
            carouselElementView.setChildWeight(DEFAULT_CHILD_WEIGHT);
        } else {
            carouselElementView.setChildWeight(weight);
        }
    }

    public void setupDetail(CarouselElementConfig config) {
        CarouselElementDetailImpl detail = config.getDetail();

        // When the detail is absent or not set, none of the label or action steps run, so the
        // view's detail fields keep their current values.
        if (detail == null || !detail.isSet()) {
            carouselElementView.disableDetail();
        } else {
            carouselElementView.enableDetail();
            setupDetailLabel(detail);
            setupDetailLabelColor(detail);
            setupDetailLabelSize(detail);
            setupDetailLabelStyle(detail);
            setupDetailAction(detail);
        }
    }

    public void setupDetailAction(CarouselElementContract.CarouselDetail detail) {
        // Without an action the detail can still be shown, but its action is disabled.
        if (detail.getDetailAction() == null) {
            carouselElementView.disableDetailAction();
        } else {
            carouselElementView.enableDetailAction();
            carouselElementView.setDetailAction(detail.getDetailAction());
        }
    }

    public void setupDetailLabel(CarouselElementContract.CarouselDetail detail) {
        // A null or empty label sends nothing, which leaves the view's current label text in
        // place.
        if (detail.getLabel() != null && !detail.getLabel().isEmpty()) {
            carouselElementView.setDetailLabel(detail.getLabel());
        }
    }

    public void setupDetailLabelColor(CarouselElementContract.CarouselDetail detail) {
        // Both branches start from the default gray; a configured string is handed to ThemeHelper
        // together with that default.
        if (detail.getLabelColor() == null || detail.getLabelColor().isEmpty()) {
            carouselElementView.setDetailLabelColor(Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT));
        } else {
            carouselElementView.setDetailLabelColor(themeHelper.parseColorOrDefault(Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT), detail.getLabelColor()));
        }
    }

    public void setupDetailLabelSize(CarouselElementContract.CarouselDetail detail) {
        // Sizes below 1 fall back to 14; for example 0 gives 14 and 16 stays 16.
        if (detail.getLabelSize() < 1) {
            carouselElementView.setDetailLabelFontSize(CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT);
        } else {
            carouselElementView.setDetailLabelFontSize(detail.getLabelSize());
        }
    }

    public void setupDetailLabelStyle(CarouselElementContract.CarouselDetail detail) {
        if (detail.getLabelStyle() == null) {
            carouselElementView.setDetailLabelFontStyle(CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE);
        } else {
            carouselElementView.setDetailLabelFontStyle(detail.getLabelStyle());
        }
    }

    public void setupMargin(CarouselElementConfig config) {
        CardElementMargin elementMargin = config.getCardElementMargin();

        // An existing margin object is filled in place, so the config's own CardElementMargin
        // keeps the defaults afterwards. Only null sides are replaced; for example top 4 with
        // bottom null becomes top 4, bottom 8.
        if (elementMargin != null) {
            if (elementMargin.getLeftMargin() == null) {
                elementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if (elementMargin.getTopMargin() == null) {
                elementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if (elementMargin.getRightMargin() == null) {
                elementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if (elementMargin.getBottomMargin() == null) {
                elementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // A config with no margin gets a new object with all four defaults.
            elementMargin = new CardElementMargin();

            elementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            elementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            elementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            elementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        carouselElementView.setMargin(elementMargin);
    }

    public void setupTitle(CarouselElementConfig config) {
        String title = config.getTitle();

        if (title == null || title.isEmpty()) {
            carouselElementView.disableTitle();
            showWarningLog("Block-Card: Carousel title configuration is missing, disable it");
        } else {
            carouselElementView.enableTitle();
            carouselElementView.setTitle(title);
        }
    }

    public void setupTitleColor(CarouselElementConfig config) {
        String titleColor = config.getTitleColor();

        if (titleColor == null || titleColor.isEmpty()) {
            carouselElementView.setTitleColor(Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT));
        } else {
            carouselElementView.setTitleColor(themeHelper.parseColorOrDefault(Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT), titleColor));
        }
    }

    public void setupTitleSize(CarouselElementConfig config) {
        Integer titleSize = config.getTitleSize();

        // A missing or non-positive size uses 18 sp.
        if (titleSize == null || titleSize <= 0) {
            carouselElementView.setTitleFontSize(CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            carouselElementView.setTitleFontSize(titleSize);
        }
    }

    public void setupTitleTextStyle(CarouselElementConfig config) {
        String titleStyle = config.getTitleStyle();

        if (titleStyle == null || titleStyle.isEmpty()) {
            carouselElementView.setTitleFontStyle(CAROUSEL_TITLE_DEFAULT_FONT_STYLE);
        } else {
            // Any non-empty string is passed to TextElementStyleType.fromString; only a null or
            // empty string selects BOLD.
            carouselElementView.setTitleFontStyle(TextElementStyleType.fromString(titleStyle));
        }
    }

    public void showWarningLog(String message) {
        Timber.w(message);
    }

    @Override
    public void setup(CarouselElementConfig config) {
        // A null config is the only case that throws; every other gap in the config is handled by
        // a default or by disabling a section.
        if (config == null) {
            throw new RuntimeException(StringTable.get(5710));
        }

        setupTitle(config);
        setupTitleSize(config);
        setupTitleColor(config);
        setupTitleTextStyle(config);
        setupChildsWeight(config);
        setupChildsHeight(config);
        setupDetail(config);
        setupChilds(config);
        setupMargin(config);
    }
}
