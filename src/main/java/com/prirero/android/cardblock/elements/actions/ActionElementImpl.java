/*
 * One card action as mapped from JSON: an optional icon URL and label, the label's color, size and
 * style, and a path with raw params that the actions view turns into a script call on tap. Getters
 * fill in defaults where the JSON leaves a value out or empty. getActionType derives which kind of
 * view to build from whether an icon, a label, or both are present. The ThemeHelper used for color
 * parsing can be replaced through its setter.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionElement;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import text.StringTable;

public class ActionElementImpl implements ActionElement {

    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";
    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @JsonProperty("icon_url")
    private String actionIconUrl;

    @JsonProperty("label")
    private String actionLabel;

    @JsonProperty("label_color")
    private String actionLabelColor;

    /**
     * Stays 0 when the JSON has no label_size, and the getter treats that as unset.
     */
    @JsonProperty("label_size")
    private int actionLabelSize;

    @JsonProperty("label_style")
    private String actionLabelStyle;

    @JsonProperty("path")
    private String actionPath;

    /**
     * Kept as a raw JSON tree and later appended as-is to the click script.
     */
    @JsonProperty("params")
    private JsonNode actionParam;

    /**
     * Written only by getActionType, which recomputes it on every call.
     */
    private ActionElementType actionElementType;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    @Override
    public String getActionIconUrl(){
        return actionIconUrl;
    }

    @Override
    public int getActionLabelColor() {
        // The fallback color text comes from the string table. Color.parseColor throws
        // IllegalArgumentException if it cannot parse that text.
        String defaultValue = StringTable.getString(1281);

        if(actionLabelColor == null || actionLabelColor.isEmpty())
            return Color.parseColor(defaultValue);
            
        // A non-empty color goes through ThemeHelper, which also receives the parsed default to
        // fall back on.
        return themeHelper.parseColorOrDefault(Color.parseColor(defaultValue), actionLabelColor);

    }

    @Override
    public int getActionLabelFontSize(){
        // Any size below 1 falls back to the default, so 0 or -3 give 14 while 18 stays 18.
        return actionLabelSize < 1 ? ACTION_LABEL_DEFAULT_FONT_SIZE : actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle(){
        if(actionLabelStyle == null || actionLabelStyle.isEmpty())
            return ACTION_LABEL_DEFAULT_FONT_STYLE;
        // A missing or empty style means BOLD. Any other text is passed to
        // TextElementStyleType.fromString unchanged.
        return TextElementStyleType.fromString(actionLabelStyle);
    }

    @Override
    public String getActionLabelText(){
        return actionLabel;
    }

    @Override
    public JsonNode getActionParams(){
        return actionParam;
    }

    @Override
    public String getActionPath(){
        return actionPath;
    }

    @Override
    public ActionElementType getActionType() {

        // Null and empty count the same here. An icon alone gives ICON, a label alone gives LABEL,
        // both give ICON_WITH_LABEL, and neither gives UNKNOWN, which the view's getActionView
        // rejects.
        if(actionIconUrl != null
                && !actionIconUrl.isEmpty()
                && (actionLabel == null || actionLabel.isEmpty())){
            actionElementType = ActionElementType.ICON;
        }else if(actionLabel != null
                && !actionLabel.isEmpty()
                && (actionIconUrl == null || actionIconUrl.isEmpty())){
            actionElementType = ActionElementType.LABEL;
        }else if(actionIconUrl != null
                 && !actionIconUrl.isEmpty()
                 && actionLabel != null
                 && !actionLabel.isEmpty()){
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        }else
            actionElementType = ActionElementType.UNKNOWN;

        return actionElementType;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
