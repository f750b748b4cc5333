package com.prirero.android.cardblock.elements;

import java.util.Locale;

/**
 * The shape of a card element's image; the server names it as "square" or "circle".
 */
public enum CardElementShape {
    SQUARE, CIRCLE;

    /** An unknown or null name gives SQUARE. */
    public static CardElementShape fromString(String name) {
        return "CIRCLE".equals(name == null ? null : name.toUpperCase(Locale.ROOT)) ? CIRCLE : SQUARE;
    }
}
