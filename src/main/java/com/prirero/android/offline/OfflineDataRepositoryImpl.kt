/*
 * Decides whether navigation actions and item targets can work offline, and fetches offline data
 * maps through ConfigApi. Both checks return false unless the ConfigurationManager reports offline
 * mode enabled. When it does, they parse each action or target into a function and ask whether any
 * one of them is offline-capable. That test runs isEntryOffline and isOfflineEnabled against the
 * map in PrireRoApplication.instance.attributes, whose entries are keyed by id.
 */
package com.prirero.android.offline

import api.ConfigApi
import com.prirero.android.PrireRoApplication
import com.prirero.android.api.PrireRoUri
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow
import app.config3.ConfigurationManager
import app.services.AppContainer
import app.network.interceptor.OfflineDataRepository

class OfflineDataRepositoryImpl(
    private val offlineDataRepository: ConfigurationManager = AppContainer.configurationManagerProvider(),
    private val offlineService: ConfigApi = AppContainer.configApi
) : OfflineDataRepository {

    override suspend fun getOfflineData(action: String): Map<String, Any?>? {
        // Any failure gives null: a thrown exception, an unsuccessful response, or a successful
        // response without a body.
        return runCatching { offlineService.fetchMap(action).takeIf { it.isSuccessful }?.body() }
            .getOrNull()
    }

    companion object {
        /**
         * A null entry gives false. Each of the four id keys falls back to an empty string when it
         * is missing or not a String, and one match is enough: an entry holding only _id = x is
         * offline when attributes map x to offline_enabled = true.
         */
        fun isEntryOffline(relevantEntry: Map<*, *>?): Boolean =
            relevantEntry?.let { entry ->
                val navigationMap = PrireRoApplication.instance.attributes as Map<String, Map<String, Any?>>
                val id = entry["id"] as? String ?: ""
                val _id = entry["_id"] as? String ?: ""
                val nav_id = entry["nav_id"] as? String ?: ""
                val fp_ext_id = entry["fp_ext_id"] as? String ?: ""

                navigationMap.isOfflineEnabled(id) || navigationMap.isOfflineEnabled(_id) ||
                        navigationMap.isOfflineEnabled(nav_id) || navigationMap.isOfflineEnabled(fp_ext_id)
            } ?: false

        /**
         * Compares with Boolean true, so a string "true", a number or an unknown id all give
         * false.
         */
        fun Map<String, Map<String, Any?>>.isOfflineEnabled(id: String): Boolean =
            this[id]?.get("offline_enabled") == true
    }

    override fun hasOfflineActions(bottomNavItem: BottomNavItem): Boolean {
        return if (offlineDataRepository.isOfflineModeEnabled()) {
            // An empty action list gives false. Besides the two entry checks, a runscript action
            // counts when its path maps to an offline-enabled route (actions/scan-bcx becomes
            // nav_bcx_scan), or when its path is legal-info/show.
            bottomNavItem.actions
                .map { PrireRoUri.fromParams(it).toFunction() }
                .any { sendAction ->
                    val relevant = sendAction.parameters
                    val relevantEntry = relevant?.get("params") as? Map<*, *>
                    val path = relevant?.get("path") as? String
                    val host = sendAction.uri.authority
                    val route = when (path) {
                        "actions/open-agenda" -> "nav_agenda"
                        "actions/scan-bcx" -> "nav_bcx_scan"
                        else -> null
                    }

                    val navigationMap = PrireRoApplication.instance.attributes as Map<String, Map<String, Any?>>

                    isEntryOffline(relevant) ||
                            isEntryOffline(relevantEntry) ||
                            (host.equals("runscript", ignoreCase = true) && path != null && route != null &&
                                    navigationMap.isOfflineEnabled(route)) ||
                            (host == "runscript" && path == "legal-info/show")
                }
        } else false
    }

    override fun hasOfflineTargets(itemRow: ItemRow): Boolean {
        return if (offlineDataRepository.isOfflineModeEnabled()) {
            // A null target list makes the chain null, and == true turns that into false; an empty
            // list also gives false.
            itemRow.target?.map {
                PrireRoUri.parse(it).toFunction()
            }?.any { sendAction ->
                val relevant = sendAction.parameters
                val relevantEntry = relevant?.get("params") as? Map<*, *>
                val path = relevant?.get("path") as? String
                val host = sendAction.uri.authority
                val route = when (path) {
                    "actions/open-agenda" -> "nav_agenda"
                    "actions/scan-bcx" -> "nav_bcx_scan"
                    else -> null
                }

                val navigationMap = PrireRoApplication.instance.attributes as Map<String, Map<String, Any?>>

                isEntryOffline(relevant) ||
                        isEntryOffline(relevantEntry) ||
                        (host == "runscript" && path != null && route != null &&
                                navigationMap.isOfflineEnabled(route)) ||
                        (host == "runscript" && path == "legal-info/show")
            } == true
        } else false
    }
}
