/*
 * Holds JSON-bound settings for a web-view navigation document: JavaScript snippets for load,
 * appear, disappear and notification events, plus page parameters and flags. Jackson maps each
 * snake-case key to its property. The boolean getters report which appear and disappear snippets
 * are set.
 */
package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonProperty

data class WebViewNavDoc constructor(
    @JsonProperty("webview_redirect_allowed") val webviewRedirectAllowed: Boolean = false,
    @JsonProperty("live_stream_id") val liveStreamId: String? = null,
    @JsonProperty("onloadjs") val onLoadJs: String? = null,
    @JsonProperty("willappearjs") val willAppearJs: String? = null,
    @JsonProperty("willdisappearjs") val willDisappearJs: String? = null,
    @JsonProperty("didappearjs") val didAppearJs: String? = null,
    @JsonProperty("diddisappearjs") val didDisappearJs: String? = null,
    @JsonProperty("page_params") val pageParams: Map<String, Any> = emptyMap(),
    @JsonProperty("can_register") val canRegister: Boolean = false,
    @JsonProperty("onpostnotificationjs") val onNotificationJsTemplate: String = ""
) : HttpNavDoc() {

    /**
     * True for any non-null snippet, even an empty string.
     */
    val didAppear: Boolean
        get() = didAppearJs != null

    val didDisappear: Boolean
        get() = didDisappearJs != null

    val willAppear: Boolean
        get() = willAppearJs != null

    val willDisappear: Boolean
        get() = willDisappearJs != null

    companion object {
        /**
         * Pins the Java serialization version identifier for this class.
         */
        private const val serialVersionUID = -7182185940273921571L
    }
}
