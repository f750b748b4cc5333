/*
 * Text block content read from JSON, adding a subtitle, a body and three image URIs to
 * BlockContent. Each setter is bound to its own JSON key, and a field stays null when its key is
 * absent. equals and hashCode cover the base state plus all five fields, so equal objects always
 * produce the same hash.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class TextContent extends BlockContent {

    private static final long serialVersionUID = -7074093169539544539L;

    private String subtitleText;
    private String bodyText;
    private String titleImageUri;
    private String leftImageUri;
    private String rightImageUri;

    public String getBodyText() {
        return bodyText;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    @JsonProperty("body")
    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    @JsonProperty("left_image_uri")
    public void setLeftImageUri(String leftImageUri) {
        this.leftImageUri = leftImageUri;
    }

    @JsonProperty("right_image_uri")
    public void setRightImageUri(String rightImageUri) {
        this.rightImageUri = rightImageUri;
    }

    @JsonProperty("subtitle")
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    @JsonProperty("title_image_uri")
    public void setTitleImageUri(String titleImageUri) {
        this.titleImageUri = titleImageUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so a TextContent never equals an instance of a subclass, and the other
        // way round.
        if (o == null || getClass() != o.getClass()) return false;

        TextContent that = (TextContent) o;

        // The negated OR of negations means all five fields must match, compared null-safely, and
        // the base class fields must be equal too.
        return super.equals(o) &&
                !(!Objects.equals(getBodyText(), that.getBodyText()) ||
                        !Objects.equals(getSubtitleText(), that.getSubtitleText()) ||
                        !Objects.equals(getTitleImageUri(), that.getTitleImageUri()) ||
                        !Objects.equals(getLeftImageUri(), that.getLeftImageUri()) ||
                        !Objects.equals(getRightImageUri(), that.getRightImageUri()));

    }

    @Override
    public int hashCode() {
        // Combines the base hash with the same five fields that equals checks; Arrays.hashCode
        // counts a null field as 0.
        return Arrays.hashCode(new Object[]{super.hashCode(), getBodyText(), getSubtitleText(), getTitleImageUri(), getLeftImageUri(), getRightImageUri()});
    }
}
