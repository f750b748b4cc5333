/*
 * Block content for a toggle, mapped from the JSON fields type, enabled, selected and subtitle and
 * exposed read-only. Value equality is layered on top of BlockContent's own.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Arrays;
import java.util.Objects;

public class ToggleContent extends BlockContent {

    private static final long serialVersionUID = -5885648072901819039L;

    @JsonProperty("type")
    private String type;

    @JsonProperty("enabled")
    private boolean isEnabled;

    @JsonProperty("selected")
    private boolean isSelected;

    @JsonProperty("subtitle")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ToggleContent that = (ToggleContent) o;
        return Objects.equals(type, that.getType()) &&
                Objects.equals(subtitle, that.getSubtitle()) &&
                Objects.equals(isSelected, that.isSelected()) &&
                Objects.equals(isEnabled, that.isEnabled());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type, subtitle, isSelected, isEnabled);
    }
}
