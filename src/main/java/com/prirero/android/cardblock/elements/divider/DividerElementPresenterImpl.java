/*
 * Turns a divider's configuration into concrete values for its view. setup rejects a null config,
 * then resolves color, thickness and margins in that order, and pushes each result into the view
 * through its setters. Missing or non-positive values fall back to defaults. A Timber warning is
 * logged when color or thickness had to be defaulted. The ThemeHelper starts as the shared
 * instance and can be replaced through setThemeHelper before setup runs.
 */
package com.prirero.android.cardblock.elements.divider;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.helpers.ThemeHelper;

import text.StringTable;

import timber.log.Timber;

public class DividerElementPresenterImpl implements DividerElementContract.DividerPresenter {

    public static final String DIVIDER_DEFAULT_COLOR = "#808080";
    public static final int DIVIDER_DEFAULT_THICKNESS = 1;

    public static final int DIVIDER_MARGIN_LEFT_DP = 8;
    public static final int DIVIDER_MARGIN_TOP_DP = 8;
    public static final int DIVIDER_MARGIN_RIGHT_DP = 8;
    public static final int DIVIDER_MARGIN_BOTTOM_DP = 8;


    /**
     * Receives every resolved value; it is set once in the constructor and every setter call below
     * goes to it.
     */
    private DividerElementContract.DividerElementView dividerElementView;
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public DividerElementPresenterImpl(DividerElementContract.DividerElementView dividerElementView) {

        this.dividerElementView = dividerElementView;


    }

    public void setDividerColor(final DividerElementConfig cardElementConfig) {
        String color = cardElementConfig.getColor();
        // The fallback color string is read from the string table and parsed by Color.parseColor
        // in both branches below.
        final String defaultColorCode = StringTable.getString(2927);

        if (color != null && !color.isEmpty()) {
            // A non-empty configured color is handed to parseColorOrDefault together with the
            // parsed fallback, so the theme helper decides between the two.
            dividerElementView.setBackgroundColor(themeHelper.parseColorOrDefault(Color.parseColor(defaultColorCode), color));

        } else {
            dividerElementView.setBackgroundColor(Color.parseColor(defaultColorCode));
            showWarningLog("Block-Card: Divider color configuration is missing, set default value");
        }
    }

    public void setDividerMargin(DividerElementConfig cardElementConfig){
        // When the config carries a margin object, its null sides are filled in place, so the
        // config itself changes and later reads see the defaults; any side set explicitly,
        // including 0, is kept.
        CardElementMargin cardElementMargin = cardElementConfig.getCardElementMargin();
        if(cardElementMargin != null){

            if(cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            }

            if(cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            }

            if(cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            }

            if(cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
            }

        } else {
            // Without a margin object, a fresh one with 8 dp on every side is built and sent,
            // while the config stays without one.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            cardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            cardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            cardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
        }


        dividerElementView.setMargin(cardElementMargin);
    }

    public void setDividerThickness(DividerElementConfig cardElementConfig) {

        Integer thickness = cardElementConfig.getThickness();

        // Only a positive thickness is used; null, 0 or a negative value such as -2 becomes
        // DIVIDER_DEFAULT_THICKNESS, which is 1, and logs a warning.
        if (thickness != null && thickness > 0) {
            dividerElementView.setThickness(thickness);
        } else {
            dividerElementView.setThickness(DIVIDER_DEFAULT_THICKNESS);
            showWarningLog("Block-Card: Divider thickness configuration is missing, set default value");
        }
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    public void showWarningLog(String warningMessage) {
        Timber.w(warningMessage);
    }

    @Override
    public void setup(DividerElementConfig cardBlockElementConfig) {

        // Validate configuration
        if (cardBlockElementConfig == null) {
            // Fail fast, since every step below reads from the config.
            throw new RuntimeException("Divider config is NULL!");
        }

        this.setDividerColor(cardBlockElementConfig);

        this.setDividerThickness(cardBlockElementConfig);

        this.setDividerMargin(cardBlockElementConfig);

    }
}
