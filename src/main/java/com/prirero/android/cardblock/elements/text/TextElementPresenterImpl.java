/*
 * Turns a TextElementConfig into calls on the text view and fills in a default for every field the
 * config leaves out. setup rejects a null config, then runs seven steps. Each step reads one
 * config field and pushes one value, or the enabled flag, to the view, which only stores it until
 * it builds its widgets. Colour depends on a contrast-mode helper taken from AppContainer, and
 * that helper takes precedence over any colour in the config. The theme helper starts as the
 * shared singleton and can be swapped through setThemeHelper.
 */
package com.prirero.android.cardblock.elements.text;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;

import app.services.AppContainer;

import text.StringTable;

import timber.log.Timber;

public class TextElementPresenterImpl implements TextElementContract.TextElementPresenter {

    /**
     * Parsed with Color.parseColor in every colour branch. It is the fallback for contrast mode,
     * for a config colour that parseColorOrDefault rejects, and for a missing colour.
     */
    public static final String TITLE_COLOR_DEFAULT = "#18191A";

    /**
     * Used when the config size is null or not positive.
     */
    public final static int TEXT_DEFAULT_SIZE_SP = 14;

    private TextElementContract.TextElementView textElementView;

    /**
     * Used when the config alignment string is null or empty.
     */
    public static final CardElementPosition TEXT_DEFAULT_ALIGNMENT = CardElementPosition.LEFT;
    /**
     * Default margins in dp. Each one fills only the side the config leaves null. For example, a
     * config margin with left 16 and the other sides null ends up as 16, 8, 8, 8.
     */
    public static final int CONTAINER_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_BOTTOM_MARGIN_DP = 8;

    /**
     * Used only to parse a colour string from the config.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TextElementPresenterImpl(TextElementContract.TextElementView textElementView) {
        this.textElementView = textElementView;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    @Override
    public void setup(TextElementConfig textElementConfig) {
        // A null config is rejected before any view state is touched, so the view keeps its
        // previous values.
        if (textElementConfig == null) {
            throw new RuntimeException(StringTable.get(3969));
        }

        // Each step writes a different view property, so no step depends on another. All of them
        // must run before the view builds its widgets, because the view reads the stored values at
        // that point.
        setupText(textElementConfig);
        setupTextSize(textElementConfig);
        setupTextColor(textElementConfig);
        setupTextStyle(textElementConfig);
        setupTextMargin(textElementConfig);
        setupTextAlignment(textElementConfig);
        setupMaxLines(textElementConfig);
    }

    public void setupMaxLines(TextElementConfig textElementConfig) {
        Integer maxNumOfLines = textElementConfig.getMaxNumOfLines();
        // Only a positive count is forwarded. For null, zero or a negative number the view's value
        // is left as it was.
        if (maxNumOfLines != null && maxNumOfLines > 0) {
            textElementView.setMaxNumOfLines(maxNumOfLines);
        }

    }

    public void setupText(TextElementConfig textElementConfig) {
        String text = textElementConfig.getText();

        // Null or empty text disables the element and logs a warning, and the view then adds no
        // TextView at all.
        if (text != null && !text.isEmpty()) {
            textElementView.enableText();
            textElementView.setText(text);
        } else {
            textElementView.disableText();
            showWarningLog("Block-Card: Text element configuration is missing, disable it");
        }
    }

    public void setupTextAlignment(TextElementConfig textElementConfig) {
        String textAlignment = textElementConfig.getAlignment();
        if (textAlignment != null && !textAlignment.isEmpty()) {
            textElementView.setAlignment(CardElementPosition.fromString(textAlignment));
        } else {
            textElementView.setAlignment(TEXT_DEFAULT_ALIGNMENT);
        }
    }

    /**
     * When the config carries a margin object, that same object is filled in place, so the config
     * itself gains the defaults. The view receives all four sides non-null in every case.
     */
    public void setupTextMargin(TextElementConfig textElementConfig) {
        CardElementMargin cardElementMargin = textElementConfig.getCardElementMargin();
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
            }

        } else {
            // With no margin in the config, a new object gets all four 8dp defaults.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
        }

        textElementView.setMargin(cardElementMargin);
    }

    public void setupTextStyle(TextElementConfig textElementConfig) {
        // Set default text style
        String style = textElementConfig.getStyle();
        // A non-empty style string goes through TextElementStyleType.fromString. Null or empty
        // falls back to NORMAL.
        if (style != null && !style.isEmpty()) {
            textElementView.setStyle(TextElementStyleType.fromString(style));
        } else {
            textElementView.setStyle(TextElementStyleType.NORMAL);
        }
    }

    public void setupTextSize(TextElementConfig textElementConfig) {
        // Set default text size
        Integer textSize = textElementConfig.getSize();
        // For example, a size of 0 or -3 falls back to 14sp, while 18 is passed through unchanged.
        if (textSize != null && textSize > 0) {
            textElementView.setSize(textSize);
        } else {
            textElementView.setSize(TEXT_DEFAULT_SIZE_SP);
        }
    }

    public void setupTextColor(TextElementConfig textElementConfig) {

        // Set Color
        ContrastModeHelper contrastModeHelper =
                AppContainer.contrastModeHelperProvider();
        // In contrast mode the config colour is ignored. The helper's Foreground1 colour is used,
        // with the parsed default as its fallback argument.
        if (contrastModeHelper.isEnabled()) {
            textElementView.setColor(contrastModeHelper.getColor(
                    ContrastModeColor.Foreground1, Color.parseColor(TITLE_COLOR_DEFAULT)
            ));
        } else {
            String color = textElementConfig.getColor();
            if (color != null && !color.isEmpty()) {
                // The default colour is passed first so that parseColorOrDefault has a value to
                // return when the config string cannot be used.
                textElementView.setColor(
                        themeHelper.parseColorOrDefault(Color.parseColor(TITLE_COLOR_DEFAULT), color)
                );
            } else {
                textElementView.setColor(Color.parseColor(TITLE_COLOR_DEFAULT));
            }
        }
    }

    /**
     * Logs at warning level through Timber.
     */
    public void showWarningLog(String msg) {
        Timber.w(msg);
    }

}
