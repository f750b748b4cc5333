/*
 * Holds a list header's subtitle, filled by Jackson from the subtitle key, on top of the base
 * block content; equality and hashing cover both.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Arrays;
import java.util.Objects;

public class ListHeaderContent extends BlockContent {

    private static final long serialVersionUID = -6936443535893175633L;

    @JsonProperty("subtitle")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                subtitle
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ListHeaderContent that = (ListHeaderContent) o;
        // Subtitles are compared with Objects.equals, so two missing subtitles count as equal once
        // the superclass state matches.
        return Objects.equals(subtitle, that.subtitle);
    }
}
