package com.prirero.android.models.enums;

import android.view.Gravity;

/**
 * The horizontal text alignment a theme gives under "alignment"; the text stays centred vertically.
 */
public enum TextGravity {
    LEFT("left", Gravity.LEFT | Gravity.CENTER_VERTICAL),
    CENTER("center", Gravity.CENTER),
    RIGHT("right", Gravity.RIGHT | Gravity.CENTER_VERTICAL),
    UNDEFINED("", Gravity.NO_GRAVITY);

    private final String dbString;
    private final int gravity;

    TextGravity(String dbString, int gravity) {
        this.dbString = dbString;
        this.gravity = gravity;
    }

    /**
     * Case-insensitive; an unknown or null value gives UNDEFINED, which callers leave unapplied.
     */
    public static TextGravity fromDbStrig(String value) {
        for (TextGravity textGravity : values()) {
            if (textGravity != UNDEFINED && textGravity.dbString.equalsIgnoreCase(value)) {
                return textGravity;
            }
        }
        return UNDEFINED;
    }

    public int getGravity() {
        return gravity;
    }
}
