/*
 * Holds an edit text block's text and hint, which Jackson sets from the JSON keys text and hint;
 * equality and hashing are built on both strings plus the superclass state.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Arrays;
import java.util.Objects;

public class HintEditTextContent extends BlockContent {
    private static final long serialVersionUID = 2073500517187355723L;
    private String mText;
    private String mHint;

    public String getText() {
        return mText;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.mText = text;
    }

    public String getHint() {
        return mHint;
    }

    @JsonProperty("hint")
    public void setHint(String hint) {
        mHint = hint;
    }

    @Override
    public int hashCode() {
        // Wraps the superclass hash and both strings in one array, so a null text or hint is
        // hashed without error.
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                mText,
                mHint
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

        HintEditTextContent that = (HintEditTextContent) o;
        // True only when both text and hint match, with two nulls counting as equal.
        return !(
                !Objects.equals(mText, that.mText)
                        || !Objects.equals(mHint, that.mHint)
        );

    }
}
