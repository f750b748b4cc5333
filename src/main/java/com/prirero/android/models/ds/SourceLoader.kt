/*
 * Turns a DataSource description into a Flow of parsed results, choosing between an enum
 * conversion, an on-device script answer and a network request through the repository. load builds
 * the method, URL, headers and body, rendering params, headers and the URL path through
 * TemplateRenderer against renderValues. The returned network flow is cold, so the request and the
 * database update happen only when it is collected, and again on each collection. reload runs load
 * in the injected scope only for that side effect.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.api.ApiUrls
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import app.i18n.DefaultDelayedPreloadManager
import app.i18n.DelayedPreloadManager
import app.i18n.TemplateRenderer
import app.config3.ConfigurationManager
import app.services.AppContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import testing.EspressoIdlingResource
import timber.log.Timber

/**
 * Every collaborator defaults to an AppContainer instance, so tests can pass fakes while
 * production callers rely on the defaults.
 */
class SourceLoader constructor(
    val dataSource: DataSource,
    val docId: String? = null,
    val renderValues: RenderValues = RenderValues(),
    val scope: CoroutineScope = AppContainer.scope,
    val repository: PrireRoRepository = AppContainer.domainManager,
    val configurationManager: ConfigurationManager = AppContainer.configurationManager,
    val localAppScriptExecutor: LocalAppScriptsExecutor = AppContainer.localAppScriptsExecutor,
    val espressoIdlingResource: EspressoIdlingResource = AppContainer.espressoIdlingResource,
    val delayedPreloadManager: DelayedPreloadManager = DefaultDelayedPreloadManager,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    companion object {
        /**
         * JvmStatic with JvmOverloads lets Java call SourceLoader.forDataSource(ds) with or
         * without a docId and get every other constructor default.
         */
        @JvmStatic
        @JvmOverloads
        fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader {
            return SourceLoader(dataSource, docId)
        }
    }

    suspend inline fun <reified T> load(cache: Boolean = true, isHome: Boolean = false): Flow<T> {
        // The delay applies only to home loads, and only when consume() returns true.
        if (isHome && delayedPreloadManager.consume()) {
            delay(configurationManager.getLoadDelayMillis())
        }

        // Enum sources are checked before the active-event test, so they load even with no active
        // event, while every other type gets an empty flow without one.
        if (dataSource.sourceType == DataSource.Type.Enum) {
            val typeRef = jacksonTypeRef<T>()
            // The conversion runs on the injected dispatcher, which is IO by default.
            return loadFromDataSource(typeRef).flowOn(dispatcher)
        } else if (!repository.hasActiveEvent()) {
            return emptyFlow()
        }

        val activeEvent = repository.getActiveEvent()
        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            // docId is interpolated into a string, so a null docId becomes the text null here.
            val scriptInfo = AppScriptInfo("$docId", renderedParams)
            // Scripts that can be answered on the device skip the network request
            val localResponse = if (localAppScriptExecutor.repository.hasActiveEvent() &&
                localAppScriptExecutor.configurationManager.isLocalScriptsEnabled()
            ) {
                // Only the MorselVisibility path is answered locally; any other path, a thrown
                // exception or a result that is not a T (as? gives null) falls through to the
                // network request.
                when (NavigationActionType.from(scriptInfo.getPath())) {
                    NavigationActionType.MorselVisibility -> runCatching {
                        MorselVisibilityAction.handleSourceLoad(
                            localAppScriptExecutor.repository.getActiveEvent(),
                            scriptInfo,
                            localAppScriptExecutor.trHelper,
                            localAppScriptExecutor.configurationManager,
                        )
                    }.getOrElse {
                        Timber.e("Exception in executeSourceLoadLocally: $it")
                        null
                    } as? T
                    else -> null
                }
            } else {
                null
            }

            if (localResponse != null) {
                return flowOf(localResponse)
            }
        }

        val headers = renderedHeaders
        val method: String
        val url: String
        val postBody: Map<String, Any?>?
        when (dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                method = "POST"
                url = ApiUrls.appScriptsUrl(activeEvent.nodeUrl, activeEvent.eid, dataSource.jsPath)
                postBody = renderedParams
            }
            DataSource.Type.URL -> {
                val nodeUrl = activeEvent.nodeUrl
                // A lowercase get becomes GET, while a missing method becomes an empty string,
                // which the method check below rejects with IllegalStateException.
                method = (dataSource.method ?: "").uppercase()
                // The rendered sourceUrl is appended unchanged to the base URL built for the
                // active event.
                url = ApiUrls.baseUrl(nodeUrl, activeEvent.eid) + getRenderedString(dataSource.sourceUrl)
                postBody = null
            }
            else -> throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
        }

        // Only GET and POST are supported. Other methods throw from load itself, not as a flow
        // error. The repository stores the raw response, which is parsed here; no response emits
        // nothing.
        // A POST without params sends an empty map as the body.
        val body = when (method) {
            "GET" -> null
            "POST" -> repository.buildRequestBody(postBody ?: emptyMap<String, Any?>())
            else -> throw IllegalStateException("Unknown method type for: $docId")
        }
        return flow {
            // A null response emits nothing; otherwise the value is cast to String and parsed by
            // Jackson into T, so a non-string response fails the flow with ClassCastException.
            repository.updateDatabase(method, url, body, headers, cache)?.let {
                emit(PrireRoRepository.objectMapper.readValue(it as String, jacksonTypeRef<T>()))
            }
        }
    }

    fun reload(cache: Boolean = true) {
        // Exceptions that load throws before it returns a flow, such as an unknown method, are
        // outside catch and reach the scope instead; catch only logs errors raised while
        // collecting.
        scope.launch {
            // With Any as the type, Jackson parses into generic maps or lists, and the parsed
            // value is discarded.
            load<Any>(cache)
                .catch { throwable ->
                    Timber.e(throwable)
                }
                .collect()
        }
    }

    fun getRenderedString(value: String): String {
        return TemplateRenderer.renderTemplate(renderValues, value)
    }

    /**
     * Recomputed on every access; null params render as an empty map.
     */
    val renderedParams: Map<String, Any?>
        get() = TemplateRenderer.renderMap(renderValues, dataSource.params ?: emptyMap<String, Any?>()) as Map<String, Any?>

    val renderedHeaders: Map<String, String>
        get() {
            val sourceHeaders = dataSource.sourceHeaders ?: emptyMap()
            // Keys and values are both rendered, and if two keys render to the same text, the
            // later entry overwrites the earlier one in the HashMap.
            return sourceHeaders.entries.fold(hashMapOf<String, String>()) { map, (key, value) ->
                map[TemplateRenderer.renderTemplate(renderValues, key)] = TemplateRenderer.renderTemplate(renderValues, value)
                return@fold map
            }
        }
}
