/*
 * Sealed base for menu rows: each subclass fixes its type string and its offline rule.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.databind.JsonNode

sealed class Row(
        open val type: String,
        open val id: String,
        open val rowThemeOverride: JsonNode,
        open val target: List<String>? = null,
        open val availableOffline: Boolean
) {
    /**
     * HeaderRow, ProfileRow and SyncRow keep this default and come back unchanged.
     */
    open fun updateOfflineVisibility(available: Boolean): Row = this
}
