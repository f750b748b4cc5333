/*
 * Shows a carousel of slides whose data comes from the screen's navigation document and keeps the
 * pager position across view and state recreation. When no slides are cached, onCreateView
 * launches a coroutine that picks a flow by data source type. The flow is fed by a static enum
 * list, a locally handled navigation action, a cached GET response refreshed from the API, or a
 * POST response stored in the local database. Each emission hides the progress bar and passes
 * through displaySlides, which caches the list in mData and renders it at mPagerPosition.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.core.type.TypeReference
import com.jnj.prirero.events.R
import com.prirero.android.api.ApiUrls
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.CarouselFragmentView
import com.prirero.android.utils.JsonMapperProvider
import ef.aa_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * Carousel fragment
 *
 * Used to display carousels/slideshows
 */
@ExperimentalCoroutinesApi
class CarouselNavFragment : NavFragment<NavDoc, CarouselFragmentView>() {
    /**
     * Last slide list handed to displaySlides; while it is non-null, onCreateView renders it
     * directly instead of loading the source again.
     */
    var mData: List<Map<String, Any>>? = null
    /**
     * Page index passed to the view on every render; it is updated through setPosition, restored
     * in onCreate and written out in onSaveInstanceState.
     */
    var mPagerPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without saved state the position stays at 0.
        savedInstanceState?.let { mPagerPosition = it.getInt(aa_2.a(2984)) }
    }

    /**
     * Creates the carousel view and either renders the cached slides or starts loading them
     * asynchronously; the progress bar stays visible until the first emission.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_carousel_nav)
        val navView = CarouselFragmentView(this, navDoc, view)
        // Stored before loading starts because displaySlides and the onEach step below both read
        // navView through this fragment.
        this.navView = navView

        when (mData) {
            null -> {
                navView.showProgressBar()
                // The job is tied to the view lifecycle, so it is cancelled when the view is
                // destroyed.
                sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // With no source loader the coroutine ends here and the progress bar is left
                    // showing.
                    val sourceLoader = navDoc!!.sourceLoader ?: return@launchWhenCreated

                    // The extra wait applies only to the home screen, and only when consume()
                    // returns true.
                    if (isHome && sourceLoader.delayedPreloadManager.consume()) {
                        delay(sourceLoader.configurationManager.getLoadDelayMillis())
                    }

                    val delayedApiLoading = true

                    // Each branch yields a flow of nullable slide lists; every branch except the
                    // empty one may emit a null or real list.
                    val contentFlow: Flow<List<Map<String, Any>>?> = when (sourceLoader.dataSource.sourceType) {
                        // The inline source is converted by Jackson into a list of maps and
                        // emitted once on the loader's dispatcher.
                        DataSource.Type.Enum -> flow {
                            emit(
                                JsonMapperProvider.getObjectMapper().convertValue(
                                    sourceLoader.dataSource.source,
                                    object : TypeReference<List<Map<String, Any>>>() {}
                                )
                            )
                        }.flowOn(sourceLoader.dispatcher)

                        else -> if (!sourceLoader.repository.hasActiveEvent()) {
                            // Without an active event nothing is emitted, so the progress bar is
                            // never hidden and no slides are displayed.
                            emptyFlow()
                        } else {
                            val event = sourceLoader.repository.getActiveEvent()

                            // Only JavaScript sources try the on-device path; every other type
                            // goes straight to the network/cache logic.
                            val localResponse: List<Map<String, Any>>? = if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                                val executor = sourceLoader.localAppScriptExecutor
                                val info = AppScriptInfo(
                                    "${sourceLoader.docId}",
                                    sourceLoader.renderedParams
                                )
                                // Some navigation actions can be answered on the device without a backend call
                                val actionType = if (executor.repository.hasActiveEvent()
                                    && executor.configurationManager.isLocalScriptsEnabled()
                                ) {
                                    // The action type is looked up from the script path only when
                                    // an event is active and local scripts are enabled; otherwise
                                    // it stays null and the backend is used.
                                    NavigationActionType.from(info.getPath())
                                } else null

                                when (actionType) {
                                    // Any exception from the local handler is logged and turned
                                    // into null, and a result that is not a list also becomes null
                                    // through the safe cast, so both cases fall back to the
                                    // backend request.
                                    NavigationActionType.MorselVisibility -> runCatching {
                                        MorselVisibilityAction.handleSourceLoad(
                                            executor.repository.getActiveEvent(),
                                            info,
                                            executor.trHelper,
                                            executor.configurationManager
                                        )
                                    }.getOrElse {
                                        Timber.e("Exception in executeSourceLoadLocally: $it")
                                        null
                                    } as? List<Map<String, Any>>
                                    else -> null
                                }
                            } else null

                            // A local answer is emitted exactly once and no request is made.
                            if (localResponse != null) {
                                flowOf(localResponse)
                            } else {
                                val url: String
                                var body: Map<String, Any?>? = null
                                // JavaScript sources always become a POST to the app scripts URL
                                // with the rendered params as body; URL sources use the declared
                                // method with no body.
                                val method = when (sourceLoader.dataSource.sourceType) {
                                    DataSource.Type.JavaScript -> {
                                        url = ApiUrls.appScriptsUrl(event.nodeUrl, event.eid, sourceLoader.dataSource.jsPath)
                                        body = sourceLoader.renderedParams
                                        "POST"
                                    }
                                    DataSource.Type.URL -> {
                                        // A missing method becomes an empty string, which matches
                                        // neither "GET" nor "POST" and ends in the exception
                                        // below.
                                        val method = sourceLoader.dataSource.method?.uppercase().orEmpty()
                                        // The rendered source URL is appended to the event's base
                                        // URL, so it is expected to be a relative path.
                                        url = ApiUrls.baseUrl(event.nodeUrl, event.eid) + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                                        method
                                    }
                                    else -> throw IllegalStateException(
                                        "Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}"
                                    )
                                }
                                // The same rendered headers are sent by both the GET and the POST
                                // branches.
                                val headers = sourceLoader.renderedHeaders

                                when (method) {
                                    "GET" -> {
                                        val repository = sourceLoader.repository
                                        if (delayedApiLoading) {
                                            // Cached responses are observed while the API refreshes them
                                            val eidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                                            val typeRef = object : TypeReference<List<Map<String, Any>>>() {}

                                            // The cached row for this URL (body hash 0, current
                                            // eidPid, or an empty eidPid without an active event)
                                            // is observed; onStart first requests the API, and a
                                            // failure is only logged, so any cached row is still
                                            // shown.
                                            repository.database.dao().getResponseFlow(url, 0, eidPid)
                                                .filterNotNull()
                                                .map { PrireRoRepository.objectMapper.readValue(it.responseJson, typeRef) }
                                                .flowOn(repository.dispatcher)
                                                .onStart {
                                                    try {
                                                        repository.getFromApi(url, headers, true)
                                                    } catch (exception: Exception) {
                                                        Timber.e(exception)
                                                    }
                                                }
                                        } else {
                                            flow<List<Map<String, Any>>?> {
                                                val responseJson: String = repository.getFromApi(url, headers, delayedApiLoading) as String

                                                emit(
                                                    PrireRoRepository.objectMapper.convertValue(
                                                        responseJson,
                                                        object : TypeReference<List<Map<String, Any>>>() {}
                                                    )
                                                )
                                            }.catch {
                                                val eidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                                                val typeRef = object : TypeReference<List<Map<String, Any>>>() {}

                                                emit(
                                                    repository.database.dao().getResponseFlow(url, 0, eidPid)
                                                        .distinctUntilChanged()
                                                        .filterNotNull()
                                                        .map { PrireRoRepository.objectMapper.readValue(it.responseJson, typeRef) }
                                                        .flowOn(repository.dispatcher)
                                                        .firstOrNull()
                                                )
                                            }.flowOn(repository.dispatcher)
                                        }
                                    }
                                    "POST" -> {
                                        val repository = sourceLoader.repository
                                        // A null body, as for URL sources using POST, is sent as
                                        // an empty map.
                                        val requestBody = repository.buildRequestBody(body.orEmpty())
                                        val typeRef = object : TypeReference<List<Map<String, Any>>>() {}

                                        flow {
                                            // Any failure of the request is treated as if no
                                            // response arrived, so the code below falls back to
                                            // one cache read.
                                            val responseJson: String? = try {
                                                repository.updateDatabase("POST", url, requestBody, headers, delayedApiLoading) as String?
                                            } catch (e: Throwable) {
                                                null
                                            }

                                            // After a successful request the cached row is
                                            // observed continuously, keyed by the request body's
                                            // hashCode, so different bodies for one URL are cached
                                            // apart.
                                            if (delayedApiLoading && responseJson != null) {
                                                val eidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                                                val cachedTypeRef = object : TypeReference<List<Map<String, Any>>>() {}

                                                repository.database.dao().getResponseFlow(url, requestBody.hashCode(), eidPid)
                                                    .filterNotNull()
                                                    .map { PrireRoRepository.objectMapper.readValue(it.responseJson, cachedTypeRef) }
                                                    .flowOn(repository.dispatcher)
                                                    .let { emitAll(it) }

                                            } else {
                                                // A single cache read; if no row exists the flow
                                                // completes without emitting and the progress bar
                                                // stays visible.
                                                val eidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                                                val response = repository.database.dao().getResponse(
                                                    url, requestBody.hashCode(), eidPid
                                                )

                                                // Only a stored response is emitted; a missing one
                                                // yields no slides.
                                                if (response != null) {
                                                    emit(PrireRoRepository.objectMapper.readValue(response.responseJson, typeRef))
                                                }
                                            }
                                        }
                                    }
                                    else -> throw IllegalStateException(
                                        "Unknown method type for: ${sourceLoader.docId}"
                                    )
                                }
                            }
                        }
                    }

                    // Every emission hides the progress bar, errors are logged rather than passed
                    // on, and the values reach displaySlides through LiveData observed on the view
                    // lifecycle.
                    contentFlow
                        .onEach {
                            val navView = this@CarouselNavFragment.navView
                            navView?.hideProgressBar()
                        }
                        .catch { Timber.e(it) }
                        .asLiveData()
                        .observe(viewLifecycleOwner) { data ->
                            displaySlides(data)
                        }
                }
            }
            else -> displaySlides(mData)
        }

        // navView was set at the top of this method, so it is non-null here.
        return this.navView!!.view
    }

    /**
     * Only asks the source loader to reload; nothing happens when the document has no loader.
     */
    override fun onReloadTriggered() {
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * Caches the list first so a later onCreateView can reuse it, then renders at the current
     * position; a null list is passed to the view as is.
     */
    fun displaySlides(slidesData: List<Map<String, Any>>?) {
        mData = slidesData

        // Fails if called while navView is null.
        navView!!.displaySlides(slidesData, mPagerPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The position is written before the superclass saves its own state.
        outState.putInt("pager_position", mPagerPosition)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Marks the root view as one that hosts a pager
        view!!.tag = WITH_PAGER_TAG
    }

    /**
     * Only records the index; it changes no visible page until the next displaySlides call, and it
     * is what gets saved with the instance state.
     */
    fun setPosition(position: Int) {
        mPagerPosition = position
    }

    companion object {
        /**
         * Tag value placed on the root view in onStart.
         */
        const val WITH_PAGER_TAG = "with_pager"
    }
}
