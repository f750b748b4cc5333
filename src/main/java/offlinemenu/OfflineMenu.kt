/*
 * Rebuilds the offline menu from the active event's stored menu items. Each map is turned into the
 * row class its type names, through the shared JSON mapper.
 */
package offlinemenu

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.utils.JsonMapperProvider

/** The menu rows saved with the active event for offline use (maps under "items", by their "type"). */
fun getOfflineData(repository: PrireRoRepository): List<Row> {
    if (!repository.hasActiveEvent()) return listOf()
    // A missing or non-list "items" entry gives an empty menu rather than an error.
    val items = repository.getActiveEvent().menuItems["items"] as? List<*> ?: return listOf()
    return items.mapNotNull { item ->
        val rowClass = when ((item as? Map<*, *>)?.get("type")) {
            "item" -> ItemRow::class.java
            "profile" -> ProfileRow::class.java
            "header" -> HeaderRow::class.java
            "sync" -> SyncRow::class.java
            else -> null
        }
        // Entries with an unknown type, or that fail to convert, are dropped, so one bad item
        // never hides the rest.
        rowClass?.let { runCatching { JsonMapperProvider.getObjectMapper().convertValue(item, it) }.getOrNull() }
    }
}
