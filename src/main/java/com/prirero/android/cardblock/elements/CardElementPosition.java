package com.prirero.android.cardblock.elements;

import java.util.Locale;

/** Where a card element part sits; the server names it as "left", "right" or "center". */
public enum CardElementPosition {
    LEFT, RIGHT, CENTER, UNKNOWN;

    /** An unknown or null name gives UNKNOWN. */
    public static CardElementPosition fromString(String name) {
        for (CardElementPosition position : values()) {
            if (position.name().equals(name == null ? null : name.toUpperCase(Locale.ROOT))) {
                return position;
            }
        }
        return UNKNOWN;
    }
}
