/*
 * Maps a JSON tab bar item onto a Row subtype, fixing its type to "tab_bar_item" and giving the
 * parent an empty target list, while tabBarTarget stays on this class.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class TabBarItemRow(
    val title: String,
    val badge: String? = null,
    @JsonProperty("img_url")
    val imgUrl: String,
    val tabBarTarget: List<Map<String, Any>>?,
    override val id: String,
    @JsonProperty("row_theme_override")
    override val rowThemeOverride: JsonNode,
    @JsonProperty("available_offline")
    override val availableOffline: Boolean = false
) : Row("tab_bar_item", id, rowThemeOverride, target = emptyList(), availableOffline = availableOffline) {
    /**
     * The copy keeps every other field; only availableOffline changes.
     */
    override fun updateOfflineVisibility(available: Boolean): Row = copy(availableOffline = available)
}
