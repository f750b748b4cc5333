/*
 * Holds a block's typed content together with its raw theme JSON. Subclasses define the action
 * type A and supply it through getActions. Equality and hashing use only the content, and
 * BlockInfo relies on that when it compares embedded data and derives ids.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import text.StringTable;

import java.io.Serializable;
import java.util.Objects;

/**
 * With detection off, only members marked with JsonProperty are mapped.
 */
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE
)
public abstract class BlockData<C extends BlockContent, A> implements Serializable {

    private static final long serialVersionUID = 5324531624950081221L;

    @JsonProperty("content")
    protected C content;

    /**
     * The theme is kept as an untyped JSON tree and is not interpreted here.
     */
    @JsonProperty("theme")
    JsonNode blockTheme;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check uses instanceof BlockData rather than the exact class, so two different
        // subclasses with equal content compare equal. The theme is ignored.
        if (!(o instanceof BlockData)) return false;
        BlockData that = (BlockData) o;
        return Objects.equals(getContent(), that.getContent());
    }

    public abstract A getActions();

    public JsonNode getBlockTheme() {
        return blockTheme;
    }

    public C getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // Uses the same single member as equals to stay consistent with it, and a null content
        // hashes to 0.
        return content == null ? 0 : content.hashCode();
    }

    public void setContent(C content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return StringTable.get(3993) + content +
                ", blockTheme=" + blockTheme +
                '}';
    }
}
