/*
 * Holds list block content: a title image URI and right button text, which Jackson reads from
 * title_image_uri and right_button, with value equality on top of BlockContent's.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class ListContent extends BlockContent {

    private static final long serialVersionUID = 545444096939083601L;

    private String titleImageUri;
    private String rightButtonText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact runtime class match plus super.equals, then compares both list fields
        // with null-tolerant Objects.equals.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ListContent that = (ListContent) o;
        return Objects.equals(getTitleImageUri(), that.getTitleImageUri()) &&
                Objects.equals(getRightButtonText(), that.getRightButtonText());
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    @Override
    public int hashCode() {
        // Hashes the base hash together with the two fields that equals compares, so equal
        // contents hash alike.
        return Arrays.hashCode(new Object[]{super.hashCode(), getTitleImageUri(), getRightButtonText()});
    }

    @JsonProperty("right_button")
    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    @JsonProperty("title_image_uri")
    public void setTitleImageUri(String titleImageUri) {
        this.titleImageUri = titleImageUri;
    }
}
