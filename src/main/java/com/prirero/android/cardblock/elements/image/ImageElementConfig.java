/*
 * Holds the image source and sizing plus an optional overlay of title, subtitle and a tinted
 * layer; ImageElementView setters take ints and TextElementStyleType values, so string colors,
 * string styles and boxed numbers here have to be converted before reaching them.
 */
package com.prirero.android.cardblock.elements.image;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** Jackson-bound config of an image element with its overlay texts; absent keys stay null. */
public class ImageElementConfig extends CardElementConfig {

    @JsonProperty("url")
    private String url;

    @JsonProperty("width")
    private Integer width;

    @JsonProperty("height")
    private Integer height;

    /**
     * max_width is bound apart from width; the view has a separate setImageMaxWidth for it.
     */
    @JsonProperty("max_width")
    private Integer maxWidth;

    @JsonProperty("corner_radius")
    private Integer cornerRadius;

    @JsonProperty("title")
    private String title;

    @JsonProperty("title_color")
    private String titleColor;

    @JsonProperty("title_size")
    private Integer titleSize;

    /**
     * A raw style string, unlike the TextElementStyleType the view's font-style setters take.
     */
    @JsonProperty("title_style")
    private String titleStyle;

    /**
     * Only the title has a line limit; the subtitle has no such key.
     */
    @JsonProperty("title_max_lines")
    private Integer titleMaxLines;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("subtitle_color")
    private String subtitleColor;

    @JsonProperty("subtitle_size")
    private Integer subtitleSize;

    @JsonProperty("subtitle_style")
    private String subtitleStyle;

    /**
     * Overlay color and opacity come as two keys, but the view takes them together as one int
     * through setOverlayColorAndOpacity.
     */
    @JsonProperty("overlay_color")
    private String overlayColor;

    /**
     * A Float, so an absent opacity is null and not 0.
     */
    @JsonProperty("overlay_opacity")
    private Float overlayOpacity;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxLines() {
        return titleMaxLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public Float getOverlayOpacity() {
        return overlayOpacity;
    }
}
