/*
 * Models a header row that carries only a title and is always marked available offline.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * The type is fixed to "header" and there is no target, so this row is never navigable.
 */
data class HeaderRow(
        val title: String,
        override val id: String,
        @JsonProperty("row_theme_override") override val rowThemeOverride: JsonNode) :
        Row(type = "header", id = id, rowThemeOverride = rowThemeOverride, availableOffline = true)
