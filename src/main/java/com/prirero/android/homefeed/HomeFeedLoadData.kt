package com.prirero.android.homefeed

import app.feed.HomeFeedBlocksCollector
import com.google.android.gms.internal.mlkit_vision_common.a_2
import com.google.gson.reflect.TypeToken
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
import timber.log.d_2

/**
 * Loads the nav doc's data source and passes each emitted value to a HomeFeedBlocksCollector (which
 * adds the page after the current data when isAppending, else replaces it). If
 * no SourceLoader can be built, it returns without loading anything.
 */
internal suspend fun HomeFeedViewModel.loadBlocks(isHome: Boolean, isAppending: Boolean = false) {
    // Throws ClassCastException if navDoc is not a BlocksListNavDoc.
    val composeFragmentNavDoc = navDoc as BlocksListNavDoc
    val sourceLoader = SourceLoader.forDataSource(
        composeFragmentNavDoc.dataSource,
        composeFragmentNavDoc.id
    )
        ?: return

    // Only the home screen waits, and only when consume() returns true. Otherwise loading starts
    // at once.
    if (isHome && sourceLoader.delayedPreloadManager.consume()) {
        val loadDelayMillis = sourceLoader.configurationManager.loadDelayMillis
        delay(loadDelayMillis)
    }

    val loadedData: Flow<Any?>? = when (sourceLoader.dataSource.sourceType) {
        DataSource.Type.Enum -> {
            // The anonymous TypeToken subclass keeps the List<Any> element type at runtime so Gson
            // can deserialize into it.
            val typeToken = object : TypeToken<List<Any>>() {}
            flow { emit(sourceLoader.loadEnumSource(typeToken)) }
                .flowOn(sourceLoader.dispatcher)
        }

        else -> {
            // With no active event the flow is empty, so the collector never receives a value.
            if (!sourceLoader.repository.hasActiveEvent()) {
                emptyFlow()
            } else {
                val activeEvent = sourceLoader.repository.activeEvent
                val executeSourceLoadLocally: List<*>? =
                    if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                        val localAppScriptExecutor = sourceLoader.localAppScriptExecutor
                        val info = AppScriptInfo(a_2.k(sourceLoader), sourceLoader.renderedParams)
                        // Some navigation actions are answered on the device instead of by the server
                        val type = if (localAppScriptExecutor.repository.hasActiveEvent() &&
                            localAppScriptExecutor.configurationManager.isLocalSourceLoadEnabled
                        ) NavigationActionType.from(info.path) else null
                        // A local result is used only for MorselVisibility. Any other type, a
                        // thrown exception, or a result that is not a List gives null, and the
                        // network request below runs instead.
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
                                    d_2.b("Exception in executeSourceLoadLocally: $e")
                                    null
                                } as? List<*>

                            else -> null
                        }
                    } else null

                // A local result is emitted as-is and no request is sent.
                if (executeSourceLoadLocally != null) {
                    flowOf(executeSourceLoadLocally)
                } else {
                    val renderedHeaders = sourceLoader.renderedHeaders

                    // JavaScript sources are always sent as POST with the rendered params. Other
                    // types use their own method and send no params.
                    val (requestType, params, url) = when (sourceLoader.dataSource.sourceType) {
                        DataSource.Type.JavaScript ->
                            Triple(
                                "POST",
                                sourceLoader.renderedParams,
                                a_2.l(sourceLoader, activeEvent.nodeUrl, activeEvent.eid),
                            )

                        // A missing source type fails here instead of guessing a request.
                        null -> throw IllegalStateException(
                            a_2.n(sourceLoader, StringBuilder("Unknown ds type for: "), " - ")
                        )

                        else -> {
                            @Suppress("DEPRECATION")
                            val method = (sourceLoader.dataSource.method ?: "").toUpperCase()
                            Triple(
                                method,
                                null,
                                a_2.j(
                                    activeEvent,
                                    activeEvent.nodeUrl,
                                    kotlin.reflect.jvm.internal.impl.builtins.a_2.p(method, "toUpperCase(...)"),
                                    sourceLoader,
                                ),
                            )
                        }
                    }

                    when (requestType) {
                        "GET" -> {
                            val repository = sourceLoader.repository
                            val typeToken = object : TypeToken<List<Any>>() {}
                            // The first attempt uses the rendered headers and parse = false. On
                            // any failure it retries once with parse = true and without those
                            // headers, on the repository dispatcher.
                            flow { emit(repository.doGet(url, renderedHeaders, parse = false, typeToken)) }
                                .catch { emit(repository.doGet(url, parse = true)) }
                                .flowOn(repository.dispatcher)
                        }

                        "POST" -> {
                            val repository = sourceLoader.repository
                            val requestBody = repository.buildRequestBody(params ?: emptyMap())
                            val typeToken = object : TypeToken<List<Any>>() {}
                            // POST has no retry and no flowOn, so it runs in the collector's
                            // context.
                            flow { emit(repository.doPost(url, renderedHeaders, requestBody, typeToken, parse = false)) }
                        }

                        else -> throw IllegalStateException(
                            a_2.m(sourceLoader, StringBuilder("Unknown method type for: "))
                        )
                    }
                }
            }
        }
    }

    // catch swallows only failures from the load itself, so a failed load leaves the feed as it
    // was. Exceptions thrown while building the flow above are not caught here.
    loadedData
        ?.catch { }
        ?.collect(HomeFeedBlocksCollector(this, isAppending))
}
