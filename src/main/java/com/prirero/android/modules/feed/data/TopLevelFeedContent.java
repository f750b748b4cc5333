/*
 * Abstract base for feed items that stand on their own: a channel, a full-text flag, supplementary
 * icon and text, attachments, an autoplay flag and image or video media fields, all filled from
 * JSON. Only showFullText has a setter, so it is the one field changed after parsing. Equality
 * covers the flags, texts, attachments and the inherited links, inline blocks, previous page and
 * time. CommentContent and TopicContent compare the media fields through the getters in their own
 * equals.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FeedAttachment;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class TopLevelFeedContent extends BaseFeedContent {

    @JsonProperty(value = "feed")
    private FeedChannel feedChannel;

    @JsonProperty(value = "show_full_text")
    private boolean showFullText;

    @JsonProperty(value = "supplementary_icon_url")
    private String supplementaryIconUrl;

    @JsonProperty(value = "supplementary_text")
    private String supplementaryText;

    @JsonProperty(value = "attachments")
    private List<FeedAttachment> attachments;

    /**
     * Defaults to true when the JSON omits "autoplay_video"; it becomes false only when the input
     * says so.
     */
    @JsonProperty(value = "autoplay_video")
    private boolean autoPlayVideo = true;

    /**
     * Stays 0.0 when the key is missing, as does videoAspectRatio below.
     */
    @JsonProperty(value = "image_aspect_ratio")
    private double imageAspectRatio;

    @JsonProperty(value = "video_aspect_ratio")
    private double videoAspectRatio;

    @JsonProperty(value = "video_url")
    private String videoUrl;

    @JsonProperty(value = "video_id")
    private String videoId;

    /**
     * showFullText takes part in both equals and hashCode. Changing it on an object already stored
     * in a hash-based collection therefore changes where that object hashes.
     */
    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }

    @Override
    public boolean equals(Object other) {
        // && binds tighter than ||, so this reads as "same reference, or every && condition
        // holds". The casts run only after the null and class checks pass.
        return this == other
                || other != null
                && getClass() == other.getClass()
                && super.equals(other)
                && (isShowFullText() == ((TopLevelFeedContent) other).isShowFullText()
                && Objects.equals(supplementaryText, ((TopLevelFeedContent) other).supplementaryText)
                && Objects.equals(attachments, ((TopLevelFeedContent) other).attachments)
                && Objects.equals(getLinks(), ((TopLevelFeedContent) other).getLinks())
                && Objects.equals(getInlineBlocks(), ((TopLevelFeedContent) other).getInlineBlocks())
                && Objects.equals(getPreviousPage(), ((TopLevelFeedContent) other).getPreviousPage())
                && Objects.equals(getTime(), ((TopLevelFeedContent) other).getTime())
                && isAutoPlayVideo() == ((TopLevelFeedContent) other).isAutoPlayVideo());
    }

    @Override
    public int hashCode() {
        // Built only from values that equals also compares, so equal objects hash alike. The
        // booleans are boxed into the array.
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                supplementaryText,
                attachments,
                getLinks(),
                getInlineBlocks(),
                getPreviousPage(),
                isShowFullText(),
                getTime(),
                isAutoPlayVideo()
        });
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    /**
     * Returns false for a null or empty URL and true otherwise. The video id and ratio are not
     * checked.
     */
    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public double getVideoAspectRatio() { return videoAspectRatio;}
}
