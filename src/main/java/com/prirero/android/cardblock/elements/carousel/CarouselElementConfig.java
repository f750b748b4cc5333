/*
 * Jackson fills these fields from a carousel element's JSON and no setters exist, so the config is
 * read-only after binding; boxed numbers leave absent keys as null rather than a default.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/** Jackson-bound config of a carousel element: a title, a detail row and the cards it pages through. */
public class CarouselElementConfig extends CardElementConfig {

    @JsonProperty("title")
    private String title;

    @JsonProperty("title_color")
    private String titleColor;

    /**
     * An absent title_size is null here, whereas the detail row's int label_size falls back to 0.
     */
    @JsonProperty("title_size")
    private Integer titleSize;

    /**
     * title_style stays a raw string; CarouselElementDetailImpl, by contrast, turns its
     * label_style into a TextElementStyleType itself.
     */
    @JsonProperty("title_style")
    private String titleStyle;

    /**
     * Each entry is one card the carousel pages through.
     */
    @JsonProperty("cards")
    private List<CardBlockInfo> cardBlockInfos;

    @JsonProperty("card_height")
    private Integer cardHeight;

    @JsonProperty("card_weight")
    private Double cardWeight;

    @JsonProperty("detail")
    private CarouselElementDetailImpl detail;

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

    public List<CardBlockInfo> getCardBlockInfos() {
        return cardBlockInfos;
    }

    public Integer getCardHeight() {
        return cardHeight;
    }

    public Double getCardWeight() {
        return cardWeight;
    }

    public CarouselElementDetailImpl getDetail() {
        return detail;
    }
}
