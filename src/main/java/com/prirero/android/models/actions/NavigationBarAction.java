/*
 * Extends AppScriptInfo with a navigation bar action's key, title and icon URL read from JSON,
 * plus an isExecuting flag that has its own getter and setter.
 */
package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import app.i18n.TemplateRenderer;

public class NavigationBarAction extends AppScriptInfo {

    private static final long serialVersionUID = 9009730267575825293L;

    /**
     * There is no setter, so only Jackson fills this, through the annotated field.
     */
    @JsonProperty("action_key")
    private String actionKey;

    private String iconUrl;

    @JsonProperty("title")
    private String title;

    public String getActionKey() {
        return this.actionKey;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The icon URL is rendered once, when Jackson sets it, using empty RenderValues, and later
     * reads return that stored result. The title, by contrast, is stored raw.
     */
    @JsonProperty("icon_url")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = TemplateRenderer.renderTemplate(new RenderValues(), iconUrl);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private boolean isExecuting = false;

    public boolean isExecuting() {
        return isExecuting;
    }

    public void setExecuting(boolean isExecuting) {
        this.isExecuting = isExecuting;
    }
}
