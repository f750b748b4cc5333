/*
 * Holds the display settings of a scan result, such as the border color, header card block, nav
 * map and two flags. Jackson fills it from JSON through the snake_case names on the fields, and
 * callers read it back through getters only.
 */
package com.prirero.android.modules.qrscanner;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;

import text.StringTable;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.reflect.jvm.internal.impl.builtins.a_2;

public class ScanResult implements Serializable {

    /**
     * Fixed stream identifier, so Java serialization stays compatible as long as the serialized
     * fields do not change.
     */
    private static final long serialVersionUID = -8796397756323513620L;

    @JsonProperty("border_color")
    private String borderColor;
    @JsonProperty("header")
    private transient CardBlockInfo headerCardBlock;
    @JsonProperty("nav")
    private HashMap<String, Object> nav;
    /**
     * Starts as true, so a JSON document that omits expand_nav still leaves navigation expanded.
     * The same holds for dismissable below.
     */
    @JsonProperty("expand_nav")
    private boolean expandNav = true;
    @JsonProperty("dismissable")
    private boolean dismissable = true;

    public String getBorderColor() {
        return borderColor;
    }

    public CardBlockInfo getHeaderCardBlock() {
        return headerCardBlock;
    }

    public HashMap<String, Object> getNav() {
        return nav;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public boolean isExpandNav() {
        return expandNav;
    }

    @Override
    public String toString() {
        // Builds the description from the header, nav, border color and expandNav, then passes the
        // builder, dismissable and a closing brace to a_2.o and returns its result.
        return a_2.o(new StringBuilder(StringTable.get(5522)).append(headerCardBlock).append(", nav=").append(nav)
                .append(", borderColor='").append(borderColor).append("', expandNav=").append(expandNav)
                .append(", dismissable="), dismissable, '}');
    }
}
