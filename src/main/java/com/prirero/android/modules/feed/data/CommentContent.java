/*
 * Holds one comment item of the feed as Jackson reads it from JSON: the author's position, company
 * and avatar, the message text and an optional image, on top of the shared top-level feed fields.
 * Equality runs the parent check first. It then compares these fields along with the inherited
 * image aspect ratio, video URL and video aspect ratio. The hash mixes the parent hash with the
 * same own fields and the image ratio.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class CommentContent extends TopLevelFeedContent {
    @JsonProperty(value = "position")
    private String position;
    @JsonProperty(value = "company")
    private String company;
    @JsonProperty(value = "avatar_url")
    private String avatarUrl;
    @JsonProperty(value = "message")
    private String message;
    @JsonProperty(value = "image_url")
    private String commentImageUrl;

    /**
     * Objects are equal only when they share the exact runtime class, so a CommentContent never
     * equals a different subclass of the parent, even if every field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        CommentContent other = (CommentContent) obj;
        // Ratios are compared as primitive doubles with !=, so 0.0 and -0.0 count as equal.
        // Strings go through Objects.equals, so two nulls match.
        return !(!super.equals(obj)
                || getImageAspectRatio() != other.getImageAspectRatio()
                || !Objects.equals(position, other.position)
                || !Objects.equals(company, other.company)
                || !Objects.equals(avatarUrl, other.avatarUrl)
                || !Objects.equals(message, other.message)
                || !Objects.equals(commentImageUrl, other.commentImageUrl)
                || !Objects.equals(getVideoUrl(), other.getVideoUrl())
                || !Objects.equals(getVideoAspectRatio(), other.getVideoAspectRatio()));
    }

    @Override
    public int hashCode() {
        // Every value hashed here is also checked by equals, so equal objects get equal hashes.
        // The double ratio is boxed into the array.
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                position,
                company,
                avatarUrl,
                message,
                commentImageUrl,
                getImageAspectRatio()
        });
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }

}
