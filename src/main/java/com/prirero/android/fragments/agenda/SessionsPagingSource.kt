/*
 * Feeds pages of agenda rows to the Paging library, keyed by a map that describes the page. load
 * uses the key it is given, or firstPage, and passes it to buildRequest. A non-empty result
 * becomes a page whose next key is the nextPage of the last row. Offline, buildRequest reads the
 * active event's stored agenda grouped by start index. Online, it posts the page, search text and
 * filters to an app script URL, with the path, headers and params rendered as templates. Every
 * failure, including an empty list, ends as a LoadResult.Error.
 */
package com.prirero.android.fragments.agenda

import androidx.paging.PagingSource

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.RenderValues

import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult

import app.services.AppContainer

import app.i18n.TemplateRenderer

import kotlinx.coroutines.ExperimentalCoroutinesApi

import timber.log.Timber

/**
 * Based on pagination preferences set in `agendaProvider`, it loads chunks of sessions data.
 */
@ExperimentalCoroutinesApi
internal class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val isInOfflineMode: Boolean,
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
    private val renderValues: RenderValues = RenderValues(),
) : PagingSource<Map<String, Any>, BaseAgendaRowInfo>() {

    @SuppressWarnings("ComplexMethod")
    private suspend fun buildRequest(queryPage: Map<String, Any>): List<BaseAgendaRowInfo> {
        return when {
            // With no active event the list is empty, and load turns that into an error result.
            !repository.hasActiveEvent() -> emptyList()
            else -> {
                val activeEvent = repository.getActiveEvent()
                // agendaNavDoc must be set before loading; if it is null, the NullPointerException
                // is caught by load.
                val agendaNavDoc = agendaProvider.agendaNavDoc!!
                val restApiParameters = agendaNavDoc.dataSource

                if (isInOfflineMode) {
                    // Offline sessions are grouped by their page start index.
                    val offlineList = activeEvent.offlineAgenda["agendaSessions"].let {
                        it as Map<String, Any>
                        // Keys are parsed with toInt and compared with queryPage["start"] as an
                        // Int; for example, start 20 selects the entry keyed "20". first() throws
                        // if no key matches.
                        it.filter { entry -> entry.key.toInt() == queryPage["start"] as Int }
                            .values.first() as List<*>
                    }
                    JsonMapperProvider.getObjectMapper().convertValue(offlineList, object : TypeReference<List<BaseAgendaRowInfo>>() {})
                } else {
                    val source = ApiUrls.appScriptsUrl(
                        activeEvent.nodeUrl,
                        activeEvent.eid,
                        getRenderedString(restApiParameters.jsPath)
                    )
                    val headers = getRenderedHeaders(restApiParameters)

                    // The doc's params are copied, so adding page, search and filters leaves the
                    // original map unchanged. Search and filters are added only when non-null.
                    val params = HashMap<String, Any>(agendaNavDoc.dataSource.params).apply {
                        set("page", queryPage)
                        agendaProvider.searchText?.let { set("search", it) }
                        agendaProvider.filters?.let { set("filters", it) }
                    }

                    // Rendering is applied to the complete map, after the page, search and filters
                    // entries are set.
                    val remoteResult = repository.postAppScript(source, getRenderedParams(params), headers)

                    // An Error result rethrows its exception, and any other result kind fails with
                    // IllegalStateException. A missing "response" key throws NullPointerException.
                    // load catches all of these.
                    when (remoteResult) {
                        is NetworkResult.Success -> {
                            val response = remoteResult.data

                            val rawResponse = response["response"]!!
                            JsonMapperProvider.getObjectMapper().convertValue(rawResponse, object : TypeReference<List<BaseAgendaRowInfo>>() {})
                        }
                        is NetworkResult.Error -> throw remoteResult.exception
                        else -> error("Impossible to parse query")
                    }
                }
            }
        }
    }

    private fun getRenderedString(target: String): String =
        TemplateRenderer.renderTemplate(renderValues, target)

    /**
     * With a null refresh key, load receives no key and falls back to firstPage.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any>, BaseAgendaRowInfo>): Map<String, Any>? = null

    @SuppressWarnings("SpreadOperator")
    fun getRenderedHeaders(restApiParams: DataSource): Map<String, String> {
        val headers = HashMap<String, String>()
        // Null sourceHeaders gives an empty header map. If two keys render to the same string, the
        // later entry overwrites the earlier one.
        val elements = (restApiParams.sourceHeaders ?: emptyMap()).entries
        elements.forEach {
            headers[TemplateRenderer.renderTemplate(renderValues, it.key)] =
                TemplateRenderer.renderTemplate(renderValues, it.value)
        }
        return headers
    }

    @SuppressWarnings("UnsafeCast")
    fun getRenderedParams(params: Map<String, Any>): Map<String, Any> =
        (TemplateRenderer.renderMap(renderValues, params) as Map<String, Any>)

    override suspend fun load(params: LoadParams<Map<String, Any>>): LoadResult<Map<String, Any>, BaseAgendaRowInfo> {
        return try {
            // Only the first load has no key; later loads receive the key returned as the next
            // key.
            @Suppress("UNCHECKED_CAST")
            val page = params.key ?: firstPage
            val remoteAgendaSessionItems = buildRequest(page)

            if (remoteAgendaSessionItems.isNotEmpty()) {
                // The next page key comes from the last loaded item.
                val nextPage = remoteAgendaSessionItems.lastOrNull()
                // The previous key is always null, so paging only moves forward. Offline there is
                // no next key, so loading stops after one page.
                PagingSource.LoadResult.Page(
                    remoteAgendaSessionItems,
                    null,
                    if (!isInOfflineMode) nextPage?.nextPage else null
                )
            } else {
                // An empty list is reported as an error rather than as an empty page.
                error("Empty list.")
            }
        } catch (e: Exception) {
            // The original exception is only logged, and the returned error carries a fixed
            // message.
            Timber.e(e)
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }
}
