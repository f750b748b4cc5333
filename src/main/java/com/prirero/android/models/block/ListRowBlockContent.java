/*
 * Holds list row content: a subtitle and a right-side image URI, which Jackson reads from subtitle
 * and right_image_uri, with value equality that extends BlockContent's.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class ListRowBlockContent extends BlockContent {

    private static final long serialVersionUID = -8042751380221070836L;

    private String rightImageUri;
    private String subtitleText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact runtime class match and matching base fields, then compares subtitle and
        // right image URI with null-tolerant Objects.equals.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ListRowBlockContent that = (ListRowBlockContent) o;
        return Objects.equals(getSubtitleText(), that.getSubtitleText()) &&
                Objects.equals(getRightImageUri(), that.getRightImageUri());
    }

    public String getRightImageUri() {
        return rightImageUri;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    @Override
    public int hashCode() {
        // Hashes the base hash together with the same two fields that equals compares, so equal
        // rows hash alike.
        return Arrays.hashCode(new Object[]{super.hashCode(), getSubtitleText(), getRightImageUri()});
    }

    @JsonProperty("right_image_uri")
    public void setRightImageUri(String rightImageUri) {
        this.rightImageUri = rightImageUri;
    }

    @JsonProperty("subtitle")
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }
}
