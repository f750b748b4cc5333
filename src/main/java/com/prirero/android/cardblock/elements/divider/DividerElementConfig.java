/*
 * Jackson binds the divider's color string and thickness; both are null when absent, while the
 * view's setThickness takes an int.
 */
package com.prirero.android.cardblock.elements.divider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** Jackson-bound config of a divider element. */
public class DividerElementConfig extends CardElementConfig {

    @JsonProperty("color")
    private String color;

    @JsonProperty("thickness")
    private Integer thickness;

    public String getColor() {
        return color;
    }

    public Integer getThickness() {
        return thickness;
    }
}
