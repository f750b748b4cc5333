package com.prirero.android.cardblock.elements;

/** The type of a card element, named by the "type" value of its JSON (see CardElementImpl). */
public enum CardElementType {
    MEDIATEXT("media-text"), TEXT("text"), IMAGE("image"), VIDEO("video"), ACTIONS("actions"),
    CAROUSEL("carousel"), DIVIDER("divider"), TAG("tag-list"), ADMIN("admin"),
    COMBINED_LIKE_AND_COMMENT("combined-like-and-comment"), UNKNOWN("unknown");

    private final String value;

    CardElementType(String value) {
        this.value = value;
    }

    /** An unlisted or null value gives UNKNOWN. */
    public static CardElementType fromString(String value) {
        for (CardElementType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
