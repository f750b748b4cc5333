/*
 * Turns a BlocksListNavDoc's data source into a flow of block lists for the home feed view model.
 * Enum sources load through loadFromDataSource. Other types need an active event: JavaScript
 * sources first try a local MorselVisibility handler, then fall back to an HTTP request built from
 * the source type and method. The resulting flow has its errors swallowed and feeds a
 * HomeFeedBlocksCollector.
 */
package com.prirero.android.homefeed

import app.feed.HomeFeedBlocksCollector
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.loadFromDataSource
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Loads the nav doc's data source and passes each emitted value to a HomeFeedBlocksCollector (which
 * adds the page after the current data when isAppending, else replaces it). If
 * no SourceLoader can be built, it returns without loading anything.
 */
internal suspend fun HomeFeedViewModel.loadBlocks(isHome: Boolean, isAppending: Boolean = false) {
    // The cast throws ClassCastException if the view model's navDoc is another kind of nav doc.
    val composeFragmentNavDoc = navDoc as BlocksListNavDoc
    val sourceLoader = SourceLoader.forDataSource(
        composeFragmentNavDoc.dataSource,
        composeFragmentNavDoc.id
    )
        ?: return

    // The preload delay applies only to home loads; && skips consume() entirely when isHome is
    // false, so a non-home load never uses up the preload.
    if (isHome && sourceLoader.delayedPreloadManager.consume()) {
        val loadDelayMillis = sourceLoader.configurationManager.loadDelayMillis
        delay(loadDelayMillis)
    }

    val loadedData: Flow<List<BlockInfo<*, *>>>? = when (sourceLoader.dataSource.sourceType) {
        DataSource.Type.Enum -> {
            // The type reference keeps the element type at runtime so Jackson can convert into it.
            sourceLoader.loadFromDataSource(BlockInfoListTypeRef8())
                .flowOn(sourceLoader.dispatcher)
        }

        else -> {
            // Without an active event the flow is empty, so no request is made and the collector
            // receives nothing.
            if (!sourceLoader.repository.hasActiveEvent()) {
                emptyFlow()
            } else {
                val activeEvent = sourceLoader.repository.activeEvent
                // Stays null unless the source is JavaScript, local scripts are enabled with an
                // active event, the path maps to MorselVisibility and the handler returns a List.
                val executeSourceLoadLocally: List<*>? =
                    if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                        val localAppScriptExecutor = sourceLoader.localAppScriptExecutor
                        val info = AppScriptInfo("${sourceLoader.docId}", sourceLoader.renderedParams)
                        // Some navigation actions are answered on the device instead of by the server
                        val type = if (localAppScriptExecutor.repository.hasActiveEvent() &&
                            localAppScriptExecutor.configurationManager.isLocalScriptsEnabled()
                        ) NavigationActionType.from(info.getPath()) else null
                        when (type) {
                            NavigationActionType.MorselVisibility ->
                                runCatching {
                                    MorselVisibilityAction.handleSourceLoad(
                                        localAppScriptExecutor.repository.activeEvent,
                                        info,
                                        localAppScriptExecutor.trHelper,
                                        localAppScriptExecutor.configurationManager,
                                    )
                                }.getOrElse { e ->
                                    Timber.e("Exception in executeSourceLoadLocally: $e")
                                    null
                                } as? List<*>

                            else -> null
                        }
                    } else null

                if (executeSourceLoadLocally != null) {
                    // The local list is emitted as a single value and no network request is made.
                    flowOf(executeSourceLoadLocally as List<BlockInfo<*, *>>)
                } else {
                    val renderedHeaders = sourceLoader.renderedHeaders

                    // JavaScript sources always POST their rendered params to the app scripts URL.
                    // Other types use the data source's method upper-cased, with no params and the
                    // base URL plus the rendered source URL; for example a method of "get" becomes
                    // "GET".
                    val (requestType, params, url) = when (sourceLoader.dataSource.sourceType) {
                        DataSource.Type.JavaScript ->
                            Triple(
                                "POST",
                                sourceLoader.renderedParams,
                                ApiUrls.appScriptsUrl(activeEvent.nodeUrl, activeEvent.eid, sourceLoader.dataSource.jsPath),
                            )

                        // Thrown while the flow is being built, outside the final catch, so it
                        // propagates to the caller of loadBlocks.
                        null -> throw IllegalStateException(
                            "Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}"
                        )

                        else -> {
                            @Suppress("DEPRECATION")
                            val method = (sourceLoader.dataSource.method ?: "").toUpperCase()
                            Triple(
                                method,
                                null,
                                ApiUrls.baseUrl(activeEvent.nodeUrl, activeEvent.eid) +
                                    sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl),
                            )
                        }
                    }

                    // Only GET and POST are built. Any other method, including the empty string
                    // from a null method, throws before any flow exists.
                    when (requestType) {
                        "GET" -> {
                            val repository = sourceLoader.repository
                            val typeToken = BlockInfoListTypeRef8()
                            // The first attempt uses the rendered headers. On any failure it
                            // retries once without those headers, on the repository dispatcher.
                            flow { repository.updateDatabase(requestType, url, null, renderedHeaders, true)?.let { emit(PrireRoRepository.objectMapper.readValue(it as String, typeToken)) } }
                                .catch { repository.updateDatabase(requestType, url, useCache = true)?.let { emit(PrireRoRepository.objectMapper.readValue(it as String, typeToken)) } }
                                .flowOn(repository.dispatcher)
                        }

                        "POST" -> {
                            val repository = sourceLoader.repository
                            // params is null only for non-JavaScript sources, so a POST from such
                            // a source sends a body built from an empty map.
                            val requestBody = repository.buildRequestBody(params ?: emptyMap<String, Any?>())
                            val typeToken = BlockInfoListTypeRef8()
                            // POST has no retry without headers and no flowOn, so it runs on the
                            // collector's context.
                            flow { repository.updateDatabase(requestType, url, requestBody, renderedHeaders, true)?.let { emit(PrireRoRepository.objectMapper.readValue(it as String, typeToken)) } }
                        }

                        else -> throw IllegalStateException(
                            "Unknown method type for: ${sourceLoader.docId}"
                        )
                    }
                }
            }
        }
    }

    // Errors raised inside the flow are dropped without logging, so a failed request simply ends
    // the load.
    loadedData
        ?.catch { }
        ?.collect(HomeFeedBlocksCollector(this, isAppending))
}
