package com.prirero.android.bottombar.data

import app.services.AppContainer
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A bottom bar tab: its title, icon and the actions run when it is selected. A tab with a script
 * data source shows the badge that source returns. Position and listener are not part of equality.
 */
data class BottomNavItem(
    val id: String,
    val title: String,
    val imgUrl: String,
    val dataSource: JsonNode?,
    val actions: List<Map<String, Any?>>,
) {
    var position: Int = 0
    private var listener: OnBottomNavigationItemReload? = null

    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, count: Int, forceShow: Boolean)
    }

    fun initBadge(listener: OnBottomNavigationItemReload) {
        this.listener = listener
        updateBadgeFromDs()
    }

    fun unregisterItemReload() {
        listener = null
    }

    /** Loads the badge from the data source, if any, and hands it to the listener; a failure shows nothing. */
    fun updateBadgeFromDs() {
        val source = dataSource ?: return
        AppContainer.scope.launch {
            runCatching {
                val ds = JsonMapperProvider.getObjectMapper().treeToValue(source, DataSource::class.java)
                SourceLoader.forDataSource(ds).load<Badge>(cache = false).first()
            }.getOrNull()?.let { listener?.reloadBadge(position, it.badge, it.displayEmptyBadge) }
        }
    }
}
