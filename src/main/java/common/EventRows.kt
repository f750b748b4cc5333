package common

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.offline.HeaderRowTypeReference
import com.prirero.android.offline.ItemRowTypeReference
import com.prirero.android.offline.ProfileRowTypeReference
import com.prirero.android.offline.SyncRowTypeReference
import com.prirero.android.offline.TabBarItemRowTypeReference
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.JsonMapperProvider

/** The row a stored menu entry describes, picked by its "type"; null for any other type. */
fun Map<String, Any>.toRow(): Row? {
    val mapper = JsonMapperProvider.getObjectMapper()
    return when (this["type"]) {
        "header" -> mapper.convertValue(this, HeaderRowTypeReference())
        "item" -> mapper.convertValue(this, ItemRowTypeReference())
        "profile" -> mapper.convertValue(this, ProfileRowTypeReference())
        "sync" -> mapper.convertValue(this, SyncRowTypeReference())
        "tab_bar_item" -> mapper.convertValue(this, TabBarItemRowTypeReference())
        else -> null
    }
}

/** The active event's stored menu rows (its menuItems "items"); null without an active event or list. */
@Suppress("UNCHECKED_CAST")
fun PrireRoRepository.getEventRows(): List<Row>? {
    if (!hasActiveEvent()) return null
    return (getActiveEvent().menuItems["items"] as? List<Map<String, Any>>)?.mapNotNull { it.toRow() }
}
