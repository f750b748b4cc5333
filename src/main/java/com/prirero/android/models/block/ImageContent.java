/*
 * Holds image block content that Jackson reads from the image_uri and content_description keys,
 * with value equality layered on top of BlockContent's.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class ImageContent extends BlockContent {

    private static final long serialVersionUID = -1175121611405567401L;

    private String imageUri;
    private String contentDescription;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an ImageContent never equals an instance of a
        // subclass. The base fields and both image fields must also match, and null fields compare
        // equal to null.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ImageContent that = (ImageContent) o;
        return Objects.equals(getImageUri(), that.getImageUri()) &&
                Objects.equals(getContentDescription(), that.getContentDescription());
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getImageUri() {
        return imageUri;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the same two fields that equals compares, so equal objects
        // keep equal hashes.
        return Arrays.hashCode(new Object[]{super.hashCode(), getImageUri(), getContentDescription()});
    }

    @JsonProperty("content_description")
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    @JsonProperty("image_uri")
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
