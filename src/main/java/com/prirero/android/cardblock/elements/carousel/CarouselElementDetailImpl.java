package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The carousel's detail row bound from JSON: a label and the action it runs. */
public class CarouselElementDetailImpl implements CarouselElementContract.CarouselDetail {

    @JsonProperty("label")
    private String label;

    @JsonProperty("label_color")
    private String labelColor;

    @JsonProperty("label_size")
    private int labelSize;

    @JsonProperty("label_style")
    private String labelStyle;

    @JsonProperty("action")
    private DetailAction detailAction;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getLabelColor() {
        return labelColor;
    }

    @Override
    public int getLabelSize() {
        return labelSize;
    }

    /** Null when the JSON has no style, so the presenter applies its default. */
    @Override
    public TextElementStyleType getLabelStyle() {
        return labelStyle == null || labelStyle.isEmpty() ? null : TextElementStyleType.fromString(labelStyle);
    }

    @Override
    public CarouselElementContract.CarouselDetailAction getDetailAction() {
        return detailAction;
    }

    /** A detail row without a label is not set. */
    @Override
    public boolean isSet() {
        return label != null && !label.isEmpty();
    }

    public static class DetailAction implements CarouselElementContract.CarouselDetailAction {

        @JsonProperty("path")
        private String actionPath;

        @JsonProperty("params")
        private JsonNode actionParams;

        @Override
        public String getActionPath() {
            return actionPath;
        }

        @Override
        public JsonNode getActionParams() {
            return actionParams;
        }
    }
}
