/*
 * Empty-state block content that adds an image URL, read from "image_url", to the inherited title.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Content of an empty state block: a title and an image.
 */
public class EmptyStateContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("image_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals already demands the same class, so the instanceof only guards the cast.
        // Equal objects hash alike because both methods fold in the title.
        return super.equals(o) && o instanceof EmptyStateContent && Objects.equals(imageUrl, ((EmptyStateContent) o).imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), imageUrl);
    }
}
