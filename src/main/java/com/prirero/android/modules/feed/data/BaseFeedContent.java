package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Shared base of feed item contents: the time text, the linked ranges of the text, the nested
 * inline blocks and the token of the previous page of those blocks.
 */
public abstract class BaseFeedContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty(value = "time")
    private String time;

    @JsonProperty(value = "links")
    private List<LinkedText> links;

    /** Never null: an absent key leaves an empty list. */
    @JsonProperty(value = "inline_blocks")
    private List<InlineBlockInfo> inlineBlocks = new ArrayList<>();

    @JsonProperty(value = "previous_page")
    private String previousPage;

    public String getTime() {
        return time;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other != null
                && getClass() == other.getClass()
                && super.equals(other)
                && Objects.equals(time, ((BaseFeedContent) other).time)
                && Objects.equals(links, ((BaseFeedContent) other).links)
                && Objects.equals(inlineBlocks, ((BaseFeedContent) other).inlineBlocks)
                && Objects.equals(previousPage, ((BaseFeedContent) other).previousPage);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), time, links, inlineBlocks, previousPage});
    }
}
