/*
 * Holds a topic entry of the feed read from JSON: description, image, like and comment counts,
 * whether it is liked, and whether it can be edited, liked or commented on, on top of the shared
 * top-level fields. Equality runs the parent check first. It then compares these fields and the
 * inherited image ratio, video URL and video ratio. The hash adds the own fields and the image
 * ratio to the parent hash.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class TopicContent extends TopLevelFeedContent {

    @JsonProperty(value = "description")
    private String description;
    @JsonProperty(value = "image_url")
    private String imageUrl;
    /**
     * The counts default to 0 and the flags below default to false when their keys are absent from
     * the JSON.
     */
    @JsonProperty(value = "likes_count")
    private int likesCount;
    @JsonProperty(value = "comments_count")
    private int commentsCount;
    /**
     * Bound to the JSON key "liked" and read back through isLiked().
     */
    @JsonProperty(value = "liked")
    private boolean isLiked;
    @JsonProperty(value = "can_edit")
    private boolean canEdit;
    @JsonProperty(value = "can_like")
    private boolean canLike;
    @JsonProperty(value = "can_comment")
    private boolean canComment;



    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        TopicContent other = (TopicContent) obj;
        // Counts and flags are compared as primitives. description, imageUrl and the video URL use
        // Objects.equals, so nulls match each other.
        return !(likesCount != other.likesCount
        || commentsCount != other.commentsCount
        || isLiked != other.isLiked
        || canEdit != other.canEdit
        || canLike != other.canLike
        || canComment != other.canComment
        || getImageAspectRatio() != other.getImageAspectRatio()
        || !Objects.equals(description, other.description)
        || !Objects.equals(imageUrl, other.imageUrl)
        || !Objects.equals(getVideoUrl(), other.getVideoUrl())
        || getVideoAspectRatio() != other.getVideoAspectRatio());
    }


    @Override
    public int hashCode() {
        // Every entry is also compared in equals. The ints, booleans and the double are boxed into
        // the array.
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                description,
                imageUrl,
                likesCount,
                commentsCount,
                isLiked,
                canEdit,
                canLike,
                canComment,
                getImageAspectRatio()
        });
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public boolean isCanLike() {
        return canLike;
    }

    public boolean isCanComment() {
        return canComment;
    }

}
