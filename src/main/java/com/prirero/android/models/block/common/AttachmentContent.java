/*
 * Holds the settings of an attachment block, filled from JSON by Jackson through the annotated
 * setters and fields: a url, camera and gallery icon urls, remove labels, a maximum video length
 * and the allowed media types. Fields absent from the JSON keep their initial values. Equality and
 * hashing are built on the same set of fields, so equal objects hash alike.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import text.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class AttachmentContent extends BlockContent {
    private static final long serialVersionUID = 5484107651145753207L;

    public static final String VIDEO_MEDIA_TYPE = "video";
    public static final String IMAGE_MEDIA_TYPE = "image";
    private static final int DEFAULT_MAX_VIDEO_LENGTH_SEC = 15;

    private String mUrl;
    private String mCameraIconUrl;
    private String mGalleryIconUrl;
    /**
     * All three remove labels start from the same string table entry, and each can be replaced
     * separately from JSON.
     */
    private String removeLabel = StringTable.get(4772);
    private String removePhotoLabel = StringTable.get(4772);
    private String removeVideoLabel = StringTable.get(4772);

    /**
     * Jackson sets this private field directly; when the JSON omits it, the length stays at 15
     * seconds.
     */
    @JsonProperty("video_max_length")
    private int videoMaxLength = DEFAULT_MAX_VIDEO_LENGTH_SEC;

    /**
     * Starts as a mutable list holding only "image", so a block whose JSON lacks supported_types
     * accepts images alone.
     */
    @JsonProperty("supported_types")
    private ArrayList<String> supportedTypes = new ArrayList<>(Arrays.asList(IMAGE_MEDIA_TYPE));

    public String getUrl() {
        return mUrl;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        mUrl = url;
    }

    public String getCameraIconUrl() {
        return mCameraIconUrl;
    }

    @JsonProperty("icon_camera")
    public void setCameraIconUrl(String cameraIconUrl) {
        mCameraIconUrl = cameraIconUrl;
    }

    public String getGalleryIconUrl() {
        return mGalleryIconUrl;
    }

    @JsonProperty("icon_gallery")
    public void setGalleryIconUrl(String galleryIconUrl) {
        mGalleryIconUrl = galleryIconUrl;
    }

    public String getRemoveLabel() {
        return removeLabel;
    }

    @JsonProperty("label_remove")
    public void setRemoveLabel(String removeLabel) {
        this.removeLabel = removeLabel;
    }

    public String getRemovePhotoLabel() {
        return removePhotoLabel;
    }

    @JsonProperty("label_remove_photo")
    public void setRemovePhotoLabel(String removePhotoLabel) {
        this.removePhotoLabel = removePhotoLabel;
    }

    public String getRemoveVideoLabel() {
        return removeVideoLabel;
    }

    @JsonProperty("label_remove_video")
    public void setRemoveVideoLabel(String removeVideoLabel) {
        this.removeVideoLabel = removeVideoLabel;
    }

    public int getVideoMaxLength() {
        return videoMaxLength;
    }

    /**
     * Returns the field itself, so a caller that changes the list also changes this content.
     */
    public ArrayList<String> getSupportedTypes() {
        return supportedTypes;
    }

    /**
     * Combines the superclass hash with the url, both icon urls and the general remove label,
     * which are the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                mUrl,
                mCameraIconUrl,
                mGalleryIconUrl,
                removeLabel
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

        AttachmentContent that = (AttachmentContent) o;
        // The negated chain of mismatches is true only when all four fields match; Objects.equals
        // treats two nulls as equal.
        return !(
                !Objects.equals(mUrl, that.mUrl)
                        || !Objects.equals(mCameraIconUrl, that.mCameraIconUrl)
                        || !Objects.equals(mGalleryIconUrl, that.mGalleryIconUrl)
                        || !Objects.equals(removeLabel, that.removeLabel)
        );

    }

}
