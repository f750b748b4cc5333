/*
 * Models a tappable menu item with an image, an optional badge and a target, whose offline
 * availability comes from JSON and can later be replaced.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class ItemRow(
        val title: String,
        val badge: String? = null,
        @JsonProperty("img_url") val imgUrl: String,
        override val id: String,
        override val target: List<String>?,
        @JsonProperty("row_theme_override") override val rowThemeOverride: JsonNode,
        @JsonProperty("available_offline") override val availableOffline: Boolean = false) :
        Row(type = "item", id = id, rowThemeOverride = rowThemeOverride, target = target, availableOffline = availableOffline) {
    /**
     * Returns a new ItemRow through the data class copy with only availableOffline changed,
     * instead of the unchanged row that the base version returns.
     */
    override fun updateOfflineVisibility(available: Boolean): Row {
        return copy(availableOffline = available)
    }
}
