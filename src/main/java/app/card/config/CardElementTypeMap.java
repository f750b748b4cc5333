/*
 * Lookup table giving each CardElementType constant a small fixed number, so code can switch on
 * those numbers by indexing with the constant's ordinal.
 */
package app.card.config;

import com.prirero.android.cardblock.elements.CardElementType;

public abstract class CardElementTypeMap {
    // Maps each CardElementType ordinal to its switch case label
    public static final int[] $SwitchMap$com$prirero$android$cardblock$elements$CardElementType;

    static {
        // Sized from values() when the class loads, so every ordinal is a valid index; a slot for
        // any constant not assigned below stays 0.
        int[] labels = new int[CardElementType.values().length];
        // Each assignment sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError for that slot alone, leaving it 0 while the rest are still filled; if
        // VIDEO were absent, IMAGE would still get 3 and ACTIONS 5.
        try {
            labels[CardElementType.MEDIATEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.ACTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.CAROUSEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.DIVIDER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.TAG.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            labels[CardElementType.UNKNOWN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prirero$android$cardblock$elements$CardElementType = labels;
    }
}
