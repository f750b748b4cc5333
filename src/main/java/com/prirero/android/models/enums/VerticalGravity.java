package com.prirero.android.models.enums;

import android.widget.RelativeLayout;

/**
 * The vertical alignment a theme gives under "alignment_vertical", as a RelativeLayout rule.
 */
public enum VerticalGravity {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    private final String dbString;
    private final int alignmentRule;

    VerticalGravity(String dbString, int alignmentRule) {
        this.dbString = dbString;
        this.alignmentRule = alignmentRule;
    }

    /**
     * Case-insensitive; an unknown or null value gives CENTER, so a rule is always set.
     */
    public static VerticalGravity fromDbStrig(String value) {
        for (VerticalGravity verticalGravity : values()) {
            if (verticalGravity.dbString.equalsIgnoreCase(value)) {
                return verticalGravity;
            }
        }
        return CENTER;
    }

    public int getAlignmentRule() {
        return alignmentRule;
    }
}
