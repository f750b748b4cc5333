/*
 * Holds the JSON configuration of a media-text card element, filled in by Jackson. Each private
 * field is bound to the key named in its @JsonProperty annotation and read back through a plain
 * getter. The keys cover an image, a title, a subtitle, a side title with an optional action, and
 * an fp_type string. Nothing is defaulted or validated here: a key missing from the JSON leaves
 * its field null, and colours and styles stay as raw strings for the caller to interpret.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class MediaTextElementConfig extends CardElementConfig {


    /**
     * Only the string values matter to parsing, since they are the JSON keys; changing a value
     * changes the input this class expects.
     */
    private static final String IMAGE_LEFT_URL_KEY = "image_url";
    private static final String IMAGE_WIDTH_CONFIG_KEY = "image_width";
    private static final String IMAGE_HEIGHT_CONFIG_KEY = "image_height";
    private static final String IMAGE_SHAPE_KEY = "image_shape";
    private static final String IMAGE_CORNER_RADIUS = "image_corner_radius";

    private static final String SUBTITLE_KEY = "subtitle";
    private static final String SUBTITLE_FONT_STYLE_KEY = "subtitle_style";
    private static final String SUBTITLE_FONT_SIZE_KEY = "subtitle_size";
    /**
     * Colour keys carry strings, while the view setters in MediaTextElementContract take int
     * colours.
     */
    private static final String SUBTITLE_COLOR_KEY= "subtitle_color";
    private static final String SUBTITLE_MAX_NUM_OF_LINES = "subtitle_max_lines";

    private static final String TITLE_KEY = "title";
    private static final String TITLE_FONT_STYLE_KEY = "title_style";
    private static final String TITLE_FONT_SIZE_KEY = "title_size";
    private static final String TITLE_COLOR_KEY= "title_color";
    private static final String TITLE_MAX_NUM_OF_LINES = "title_max_lines";

    private static final String SIDETITLE_KEY = "sidetitle";
    private static final String SIDETITLE_FONT_STYLE_KEY = "sidetitle_style";
    private static final String SIDETITLE_FONT_SIZE_KEY = "sidetitle_size";
    private static final String SIDETITLE_COLOR_KEY= "sidetitle_color";
    private static final String SIDETITLE_ACTION_KEY = "sidetitle_action";

    private static final String FP_TYPE = "fp_type";


    /**
     * Jackson writes these private fields through their annotations, so no setters are needed and
     * the implicit no-argument constructor is enough.
     */
    @JsonProperty(IMAGE_LEFT_URL_KEY)
    private String imageUrl;

    /**
     * The numeric fields are Integer rather than int, so an absent key yields null instead of 0.
     * Callers must check for null before unboxing.
     */
    @JsonProperty(IMAGE_CORNER_RADIUS)
    private Integer imageCornerRadius;

    @JsonProperty(IMAGE_HEIGHT_CONFIG_KEY)
    private Integer imageHeight;

    @JsonProperty(IMAGE_SHAPE_KEY)
    private String imageShape;

    @JsonProperty(IMAGE_WIDTH_CONFIG_KEY)
    private Integer imageWidth;

    @JsonProperty(SIDETITLE_KEY)
    private String sideTitle;

    @JsonProperty(SIDETITLE_FONT_STYLE_KEY)
    private String sideTitleStyle;

    @JsonProperty(SIDETITLE_FONT_SIZE_KEY)
    private Integer sideTitleSize;

    @JsonProperty(SIDETITLE_COLOR_KEY)
    private String sideTitleColor;

    /**
     * The nested JSON object maps to the concrete MediaTextElementSideTitleActionImpl type, so
     * Jackson can create it without extra type information.
     */
    @JsonProperty(SIDETITLE_ACTION_KEY)
    private MediaTextElementSideTitleActionImpl sideTitleAction;

    @JsonProperty(SUBTITLE_KEY)
    private String subtitle;

    @JsonProperty(SUBTITLE_FONT_STYLE_KEY)
    private String subtitleStyle;

    @JsonProperty(SUBTITLE_FONT_SIZE_KEY)
    private Integer subtitleSize;

    @JsonProperty(SUBTITLE_COLOR_KEY)
    private String subtitleColor;

    @JsonProperty(SUBTITLE_MAX_NUM_OF_LINES)
    private Integer subTitleMaxNumOfLines;

    @JsonProperty(TITLE_KEY)
    private String title;

    @JsonProperty(TITLE_FONT_STYLE_KEY)
    private String titleStyle;

    @JsonProperty(TITLE_FONT_SIZE_KEY)
    private Integer titleSize;

    @JsonProperty(TITLE_COLOR_KEY)
    private String titleColor;

    /**
     * Only the title and subtitle have max-line keys; the side title has none, and neither maximum
     * is range-checked here.
     */
    @JsonProperty(TITLE_MAX_NUM_OF_LINES)
    private Integer titleMaxNumOfLines;

    /**
     * fp_type is kept as a plain string, with no parsing or checking in this class.
     */
    @JsonProperty(FP_TYPE)
    private String fpType;



    /**
     * Every getter returns the stored value as it is, so each one may return null when its key was
     * absent.
     */
    public String getFpType() {
        return fpType;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public String getImageShape() {
        return imageShape;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public MediaTextElementSideTitleActionImpl getSideTitleAction() {
        return sideTitleAction;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }
    
    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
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
}
