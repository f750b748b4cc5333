package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A file or link attached to a feed item: its texts, its icon and the script run on a tap. */
data class FeedAttachment(
    @param:JsonProperty("title") val title: String? = null,
    @param:JsonProperty("subtitle") val subtitle: String? = null,
    @param:JsonProperty("icon_url") val iconUrl: String? = null,
    @param:JsonProperty("action") val action: AppScriptInfo? = null
) : Serializable
