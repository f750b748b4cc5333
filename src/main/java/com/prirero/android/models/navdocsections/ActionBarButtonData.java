/*
 * Holds one action-bar button read from JSON: Jackson fills the three fields directly because
 * getter, is-getter and setter detection are turned off. Callers then check validity, fetch the
 * events to fire and render the title text.
 */
package com.prirero.android.models.navdocsections;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.io.Serializable;
import java.util.List;

import app.i18n.TemplateRenderer;

@JsonAutoDetect(
        getterVisibility = Visibility.NONE,
        isGetterVisibility = Visibility.NONE,
        setterVisibility = Visibility.NONE)
public class ActionBarButtonData implements Serializable {

    //region Constants
    private static final String validButtonType = "button";

    private static final long serialVersionUID = -1719121215824605273L;
    //endregion

    //region Fields
    @JsonProperty("title")
    String mTitleTemplate;

    @JsonProperty("type")
    String mType;

    @JsonProperty("on")
    List<NavEvent> mNavEventSpecs;
    //endregion

    //region Public methods
    public boolean isValid() {
        // Valid only when the JSON type equals the string table entry. A missing type leaves mType
        // null, which gives false rather than an exception because equals is called on the table
        // value.
        return StringTable.get(5602).equals(mType);
    }

    public List<NavEvent> getNavEventSpecs() {
        return mNavEventSpecs;
    }

    public String getTitle() {
        return TemplateRenderer.renderTemplate(new RenderValues(), mTitleTemplate);
    }
    //endregion
}
