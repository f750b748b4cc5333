/*
 * Describes what is shown when there is no data: a title, a subtitle and a button caption, plus
 * the navigation events listed under the JSON key "on". The three texts are kept as templates and
 * rendered against a fresh RenderValues on every get call.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import app.i18n.TemplateRenderer;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NoDataPlaceholder implements Serializable {

    private static final long serialVersionUID = -1132188588867630959L;

    @JsonProperty("button_text")
    String mButtonCaptionTemplate;

    @JsonProperty("subtitle_text")
    String mDescriptionTemplate;

    @JsonProperty("on")
    ArrayList<NavEvent> mNavEventSpecs;

    @JsonProperty("title_text")
    String mTitleTemplate;

    /**
     * Rendering happens on every call and nothing is cached, so repeated calls redo the template
     * work.
     */
    public String getButtonCaption() {
        return TemplateRenderer.renderTemplate(new RenderValues(), mButtonCaptionTemplate);
    }

    public String getDescription() {
        return TemplateRenderer.renderTemplate(new RenderValues(), mDescriptionTemplate);
    }

    /**
     * A missing list is replaced by an empty one that is stored in the field. Callers can
     * therefore add to the returned list and see the change on the next call.
     */
    public ArrayList<NavEvent> getNavEventSpecs() {
        if (mNavEventSpecs == null) {
            mNavEventSpecs = new ArrayList<NavEvent>();
        }
        return mNavEventSpecs;
    }

    public String getTitle() {
        return TemplateRenderer.renderTemplate(new RenderValues(), mTitleTemplate);
    }
}
