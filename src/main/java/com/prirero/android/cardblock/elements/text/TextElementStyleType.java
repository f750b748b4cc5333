package com.prirero.android.cardblock.elements.text;

import java.util.Locale;

/**
 * The font style of a card text; the server names it as "bold", "italic", "bold_italic" or "normal".
 */
public enum TextElementStyleType {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC;

    /** An unknown or null name gives NORMAL. */
    public static TextElementStyleType fromString(String name) {
        for (TextElementStyleType type : values()) {
            if (type.name().equals(name == null ? null : name.toUpperCase(Locale.ROOT))) {
                return type;
            }
        }
        return NORMAL;
    }
}
