/*
 * Fetches leads by running app scripts through AppScriptsExecutor, taking the first result each
 * script emits, and turning any failure into a log entry plus the caller's onError callback.
 * loadLeadsList requests a page of leads for one LeadsType, optionally continuing from a cursor,
 * and writes the returned "total" into the shared leadsCountFlow. searchLeads runs the search
 * script and converts each returned entry into a MyLead or an OtherLead, depending on its
 * "scanned_by" value. getOfflineDrafts reads the locally stored drafts for the active event from
 * the prospects database.
 */
package com.prirero.android.leads.list.data

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.leads.list.data.model.Lead
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.universalcapture.db.DraftData
import com.prirero.android.universalcapture.repository.ProspectsRepository
import com.prirero.android.utils.JsonMapperProvider
import app.services.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import timber.log.Timber

class LeadsRepositoryImpl(
    private val appScriptsExecutor: AppScriptsExecutor =
        AppContainer.appScriptsExecutorProvider(),
    private val prospectsRepository: ProspectsRepository = AppContainer.lazyDependency20.value as ProspectsRepository,
) : LeadsRepository {

    companion object {
        const val KEY_CURSOR = "cursor"
        const val KEY_LEADS = "leads"
        private const val KEY_TOTAL = "total"
        private const val KEY_SCANNED_BY = "scanned_by"
        private const val KEY_ME = "me"
        private const val KEY_OTHERS = "others"
        private const val LEADS_LIST_ENDPOINT = "leads/list-leads"
        private const val KEY_SEARCH = "search"
        private const val LEADS_SEARCH_ENDPOINT = "leads/search-leads"
    }

    /**
     * Both counts start at zero. Each loadLeadsList call overwrites only the count for its own
     * type, so the other count keeps its last reported value.
     */
    private val _leadsCountFlow = MutableStateFlow(value = LeadsCount(mine = 0, others = 0))
    override val leadsCountFlow: StateFlow<LeadsCount> = _leadsCountFlow.asStateFlow()

    override suspend fun getOfflineDrafts(): List<DraftData> {
        val prireRoRepository = prospectsRepository.event
        // Drafts are filtered by the active event's id, so when no event is active an empty list
        // is returned and the database is not queried.
        return if (prireRoRepository.hasActiveEvent()) {
            prospectsRepository.prireRoDB.dao().getDrafts(prireRoRepository.getActiveEvent().appEIDPID)
        } else {
            emptyList()
        }
    }

    override suspend fun loadLeadsList(
        cursor: String?,
        type: LeadsType,
        onError: () -> Unit,
    ): Map<String, Any?> {
        // A null or empty cursor is dropped, so for example (cursor = "", type = Mine) sends only
        // scanned_by=me.
        val params = listOfNotNull(
            KEY_SCANNED_BY to type.string(),
            cursor?.takeIf { it.isNotEmpty() }?.let { KEY_CURSOR to it },
        ).toMap()

        // catch logs the error and calls onError without emitting anything, so firstOrNull returns
        // null and the result falls back to an empty map.
        val resultMap = AppScriptInfo(
            jsPath = LEADS_LIST_ENDPOINT,
            params = params,
        ).let { asi ->
            appScriptsExecutor.executeAppScriptFlow<Map<String, Any?>>(asi)
        }
            .catch { Timber.e(it); onError() }
            .firstOrNull()

        // If there is no result, or "total" is not an Int, the previous count is kept.
        _leadsCountFlow.update { leadsCount ->
            when (type) {
                LeadsType.Mine ->
                    leadsCount.copy(mine = resultMap?.get(KEY_TOTAL) as? Int ?: leadsCount.mine)

                LeadsType.Others ->
                    leadsCount.copy(others = resultMap?.get(KEY_TOTAL) as? Int ?: leadsCount.others)
            }
        }
        return resultMap ?: emptyMap()
    }

    override suspend fun searchLeads(
        searchTerm: String,
        onError: () -> Unit,
    ): List<Lead> {
        // Entries whose scanned_by is neither "me" nor "others" are dropped. Sorting on a Boolean
        // key puts false first, so OtherLead entries come before MyLead ones. The sort is stable,
        // so each group keeps the order the script returned.
        return AppScriptInfo(
            jsPath = LEADS_SEARCH_ENDPOINT,
            params = mapOf(KEY_SEARCH to searchTerm),
        ).let { asi ->
            appScriptsExecutor.executeAppScriptFlow<Map<String, Any?>>(asi)
        }
            .catch { Timber.e(it); onError() }
            .firstOrNull()
            .let { resultMap ->
                (resultMap?.get(KEY_LEADS) as? List<Map<String, Any?>>)?.mapNotNull { leadMap ->
                    when (leadMap[KEY_SCANNED_BY] as? String) {
                        KEY_ME -> JsonMapperProvider.getObjectMapper()
                            .convertValue(leadMap, object : TypeReference<Lead.MyLead>() {})
                        KEY_OTHERS -> JsonMapperProvider.getObjectMapper()
                            .convertValue(leadMap, object : TypeReference<Lead.OtherLead>() {})
                        else -> null
                    }
                }?.sortedBy { it is Lead.MyLead }
            } ?: emptyList<Lead>()
    }

    /**
     * Chooses which leads loadLeadsList requests and which count in leadsCountFlow it updates.
     */
    enum class LeadsType {
        Mine,
        Others;

        // Value sent to the app script as the "scanned_by" parameter
        fun string(): String = when (this) {
            Mine -> KEY_ME
            Others -> KEY_OTHERS
        }
    }
}
