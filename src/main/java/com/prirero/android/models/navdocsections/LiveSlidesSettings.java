/*
 * Describes a live slide session parsed from JSON and turns it into the values a poller needs: a
 * rendered session URL, a refresh interval and a request timeout. Each value falls back to a
 * built-in one when the JSON omits it. Check isValid before building the URL, since rendering uses
 * whatever session id is present, null included.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.io.Serializable;

import app.i18n.TemplateRenderer;

@JsonAutoDetect(
        getterVisibility = Visibility.NONE,
        isGetterVisibility = Visibility.NONE,
        setterVisibility = Visibility.NONE)
public class LiveSlidesSettings implements Serializable {

    //region Constants
    private static final String defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";
    private static final int defaultRefreshInterval = 2;
    private static final int defaultTimeOutInterval = 30;

    private static final long serialVersionUID = -8266353928211793177L;
    //endregion

    //region Fields
    @JsonProperty("session_url")
    String mLiveSlidesUrlTemplate;

    @JsonProperty("session_id")
    String mSessionId;

    @JsonProperty("refresh_interval")
    Integer mRefreshInterval;

    @JsonProperty("request_timeout")
    Integer mTimeOutToCancelRequest;
    //endregion

    //region Public methods

    public boolean isValid() {
        return !TextUtils.isEmpty(mSessionId);
    }

    public String getLiveSlidesUrl() {
        // An absent or empty session_url falls back to the string table template, so a template is
        // used even when the JSON gives none.
        final String template = !TextUtils.isEmpty(mLiveSlidesUrlTemplate) ? mLiveSlidesUrlTemplate : StringTable.get(7556);
        RenderValues renderValues = new RenderValues();
        renderValues.put("session_id", mSessionId);
        return TemplateRenderer.renderTemplate(renderValues, template);
    }

    public int getRefreshInterval() {
        // The boxed Integer fields stay null when the JSON omits them, and that null is what
        // selects the defaults: 2 here and 30 for the timeout.
        return mRefreshInterval != null ? mRefreshInterval : defaultRefreshInterval;
    }

    public Integer getTimeOutToCancelRequest() {
        return mTimeOutToCancelRequest != null ? mTimeOutToCancelRequest : defaultTimeOutInterval;
    }

    //endregion
}
