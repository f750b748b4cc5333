/*
 * Carries the live-voting switches read from JSON: whether voting is on, whether the navigation
 * bar shows a voting button, and a fallback session id. Missing booleans stay false, so voting and
 * its button are off unless the JSON turns them on.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonAutoDetect(
        getterVisibility = Visibility.NONE,
        isGetterVisibility = Visibility.NONE,
        setterVisibility = Visibility.NONE)

public class LiveVotingSettings implements Serializable {

    //region Constants
    private static final long serialVersionUID = -2497436862680890772L;
    //endregion

    //region Fields
    @JsonProperty("enabled")
    boolean mEnabled;

    @JsonProperty("fallback_interactivesessionid")
    String mDefaultSessionId;

    @JsonProperty("navbar_item")
    boolean mShowVotingButton;
    //endregion

    //region Public methods
    public String getDefaultSessionId() {
        return mDefaultSessionId;
    }

    public boolean isDefaultSessionValid() {
        // Null and empty ids both count as invalid, so check this before using
        // getDefaultSessionId, which can return null.
        return !TextUtils.isEmpty(mDefaultSessionId);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isShowVotingButton() {
        return mShowVotingButton;
    }
    //endregion
}
