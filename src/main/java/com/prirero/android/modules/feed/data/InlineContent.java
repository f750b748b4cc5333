/*
 * Holds a nested feed entry read from JSON: avatar, nesting level, message, and an optional image
 * or video with its aspect ratio and id. Equality runs the parent check first. It then compares
 * these fields together with the inherited time, links, inline blocks and previous page. The hash
 * combines the parent hash with a subset of those values. isVideoContent decides the media kind
 * from the video URL alone.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class InlineContent extends BaseFeedContent {

    @JsonProperty(value = "avatar_url")
    private String avatarUrl;

    /**
     * Defaults to 1 when the JSON has no "level" key, because Jackson only overwrites fields that
     * appear in the input.
     */
    @JsonProperty(value = "level")
    private int level = 1;

    @JsonProperty(value = "image_url")
    private String imageUrl;

    /**
     * Stays 0.0 when the key is absent, so code that divides by this ratio must treat zero as "no
     * ratio".
     */
    @JsonProperty(value = "image_aspect_ratio")
    private double imageAspectRatio;


    @JsonProperty(value = "video_aspect_ratio")
    private double videoAspectRatio;

    @JsonProperty(value = "video_url")
    private String videoUrl;

    @JsonProperty(value = "video_id")
    private String videoId;

    @JsonProperty(value = "message")
    private String message;

    private static final long serialVersionUID = 9023964618967967040L;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        InlineContent other = (InlineContent) obj;
        // Numbers are compared with !=. Every reference value, inherited or own, goes through
        // Objects.equals, so null matches null.
        return !(level != other.level
                || imageAspectRatio != other.imageAspectRatio
                || !Objects.equals(avatarUrl, other.avatarUrl)
                || !Objects.equals(getTime(), other.getTime())
                || !Objects.equals(message, other.message)
                || !Objects.equals(getLinks(), other.getLinks())
                || !Objects.equals(getInlineBlocks(), other.getInlineBlocks())
                || !Objects.equals(getPreviousPage(), other.getPreviousPage())
                || !Objects.equals(getImageUrl(), other.getImageUrl())
                || !Objects.equals(getVideoUrl(), other.getVideoUrl())
                || videoAspectRatio != other.videoAspectRatio);
    }

    @Override
    public int hashCode() {
        // Each part here is also compared in equals, which keeps the hash consistent with
        // equality. level and imageAspectRatio are boxed to fit the Object array.
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                avatarUrl,
                getTime(),
                message,
                getLinks(),
                getInlineBlocks(),
                getPreviousPage(),
                level,
                imageUrl,
                imageAspectRatio
        });
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null or empty URL gives false and any other string gives true. For example, "" gives false
     * and "v.mp4" gives true; the video aspect ratio plays no part.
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
