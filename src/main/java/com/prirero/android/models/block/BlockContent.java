package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * The content of a block as the server sends it. Every kind has a title; each subclass adds the
 * fields of its kind and extends equals and hashCode with them.
 */
public class BlockContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String titleText;

    public String getTitleText() {
        return titleText;
    }

    @JsonProperty("title")
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(titleText, ((BlockContent) o).titleText);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(titleText);
    }
}
