/*
 * Models a profile row with title, subtitle, avatar and background image URLs and a target, mapped
 * from snake_case JSON keys by Jackson annotations.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Always passes availableOffline false to Row and does not override updateOfflineVisibility, so
 * every instance stays unavailable offline.
 */
data class ProfileRow(
        val title: String,
        val subtitle: String,
        val subtitleKey: String = "",
        @JsonProperty("img_url") val imgUrl: String,
        @JsonProperty("avatar_disabled") val avatarDisabled: Boolean = false,
        @JsonProperty("background_url") val backgroundUrl: String,
        override val id: String,
        override val target: List<String>?,
        @JsonProperty("row_theme_override") override val rowThemeOverride: JsonNode) :
        Row(type = "profile", id = id, target = target, rowThemeOverride = rowThemeOverride, availableOffline = false)
