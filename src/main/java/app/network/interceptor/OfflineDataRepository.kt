package app.network.interceptor

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

/** The data the app serves while offline, and which bottom bar items and menu rows have it. */
interface OfflineDataRepository {
    /** The offline data of an action; null when it can't be fetched. */
    suspend fun getOfflineData(action: String): Map<String, Any?>?

    fun hasOfflineActions(bottomNavItem: BottomNavItem): Boolean

    fun hasOfflineTargets(itemRow: ItemRow): Boolean
}
