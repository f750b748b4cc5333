/*
 * Runs named app scripts against the backend of the repository's active event and handles what
 * comes back. postAppScript is the single entry that every other path except execute and the
 * on-load/on-show hooks goes through: it first asks the local executor, then builds the
 * app-scripts URL and sends either a JSON post or one of three multipart posts. Successful
 * responses are passed to handleEvents, which reads an "events" list and forwards each event to
 * ScriptDispatcher or back into this class. Callers can choose between a typed Flow,
 * fire-and-forget callbacks on the shared scope, or a suspending Result.
 */
package com.prirero.android.appscripts

import android.net.Uri
import app.i18n.ScriptDispatcher
import app.services.AppContainer
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.PrireRoApplication
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType.MULTIPART_FEED_POST
import com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST
import com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType.MULTIPART_PROSPECT_IMAGE
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.UriUtils
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The repository supplies the active event and performs the HTTP calls; scope hosts the
 * fire-and-forget launches; dispatcher is where flows run upstream and where JSON parts are
 * serialized; the local executor may answer a script without any network call.
 */
class AppScriptsExecutor(
    val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
    val scope: CoroutineScope = AppContainer.scope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val localAppScriptsExecutor: LocalAppScriptsExecutor
) {

    /**
     * Reified so that jacksonTypeRef can capture T; the raw response map is converted to T with
     * Jackson only after the success callback has run.
     */
    @Throws(Exception::class)
    inline fun <reified T> executeAppScriptFlow(
        appScriptInfo: AppScriptInfo,
        withExtendedTimeout: Boolean = false,
        noinline successCallback: (() -> Unit)? = null,
        noinline errorCallback: ((Throwable) -> Unit)? = null
    ): Flow<T> {
        val typeRef = jacksonTypeRef<T>()

        return flow {
            // Any result other than Success becomes a plain Exception, which the catch operator
            // below hands to errorCallback; the flow then completes without emitting.
            when (val result = postAppScript(appScriptInfo, withExtendedTimeout)) {
                is NetworkResult.Success -> {
                    emit(result.data)
                    // emit suspends until the downstream onEach, map and collector have finished
                    // with the value, so the response's events are dispatched only after the
                    // caller has seen the data.
                    handleEvents(result.data.orEmpty())
                }
                else -> throw Exception()
            }
        }
            .catch { exception -> errorCallback?.invoke(exception) }
            .onEach { successCallback?.invoke() }
            .mapNotNull { it }
            .map { result -> jacksonObjectMapper().convertValue(result, typeRef) }
            .flowOn(dispatcher)
    }

    /**
     * Posts the script and emits its response once; a failure is thrown to the collector. Unless
     * shouldUseCached, the request asks for no cached answer, as PrireRoRepository.updateDatabase does.
     */
    fun execute(appScriptInfo: AppScriptInfo, shouldUseCached: Boolean = true): Flow<Any?> = flow {
        // Unlike postAppScript, this path skips the local executor and the multipart branches, and
        // it never passes the response to handleEvents.
        val event = repository.getActiveEvent()
        val url = ApiUrls.appScriptsUrl(event.nodeUrl, event.eid, fixOpenDocumentPath(appScriptInfo.getPath()))
        val headers = if (shouldUseCached) emptyMap() else mapOf("Cache-Control" to "no-cache")
        // A result that is neither Success nor Error emits nothing, so the flow completes empty.
        when (val result = repository.postAppScript(url, appScriptInfo.params.orEmpty(), headers)) {
            is NetworkResult.Success -> emit(result.data)
            is NetworkResult.Error -> throw result.exception
            else -> Unit
        }
    }

    @JvmOverloads
    fun executeAppScriptWithCallbacks(
        appScriptInfo: AppScriptInfo,
        successCallback : (() -> Unit)? = null,
        errorCallback : ((Throwable) -> Unit)? = null
    ) {

        // collect() with no action only drives the flow; all outcomes reach the caller through the
        // two callbacks.
        scope.launch {
            executeAppScriptFlow<Any?>(appScriptInfo, successCallback = successCallback, errorCallback = errorCallback)
                .collect()
        }
    }

    @JvmOverloads
    fun executeAppScriptWithCallbacks(
        jsSourceName: String,
        params: Map<String, Any?> = emptyMap(),
        successCallback : (() -> Unit)? = null,
        errorCallback : ((Throwable) -> Unit)? = null
    ) {

        // The script info is built inside the coroutine, from the source name and the params map.
        scope.launch {
            val scriptInfo = AppScriptInfo(jsSourceName, params)
            executeAppScriptFlow<Any?>(scriptInfo, successCallback = successCallback, errorCallback = errorCallback)
                .collect()
        }
    }

    suspend fun <T> executeAppScript(
        jsSourceName: String,
        params: Map<String, Any?> = emptyMap()
    ): Result<T> {
        val scriptInfo = AppScriptInfo(jsSourceName, params)
        return executeAppScript(scriptInfo)
    }

    suspend fun <T> executeAppScript(appScriptInfo: AppScriptInfo): Result<T> {
        // The Success branch also runs handleEvents before returning, so events fire even if the
        // caller ignores the Result.
        val networkResult = postAppScript(appScriptInfo)

        return if (networkResult is NetworkResult.Success) {
            // T is not reified, so this cast is unchecked at runtime and a mismatched type appears
            // only where the caller uses the value.
            @Suppress("UNCHECKED_CAST")
            val data = networkResult.data.orEmpty()
            handleEvents(data)
            @Suppress("UNCHECKED_CAST")
            return Result.success(data as T)
        } else if (networkResult is NetworkResult.Error) {
            val error = networkResult.exception
            val httpCode = networkResult.httpCode
            Timber.e(error)
            return Result.failure(error)
        } else {
            // Reached for any NetworkResult that is neither Success nor Error.
            return Result.failure(Exception("No result"))
        }
    }

    /**
     * Posts with empty params; only a Success response is looked at, and only for its events.
     */
    private fun executeAppEventAppScripts(url: String) {
        scope.launch {
            val result = repository.postAppScript(url, emptyMap<String, Any?>())
            if (result is NetworkResult.Success) {
                handleEvents(result.data.orEmpty())
            }
        }
    }

    fun executeOnLoadAppScripts() {
        if (!repository.hasActiveEvent()) return

        val event = repository.getActiveEvent()
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The URL is baseUrl(nodeUrl, eid) with "/webapp/on-load" appended; if either nodeUrl or
        // eid is null, orEmpty yields an empty string, which is still passed on.
        val url = nodeUrl
            ?.let { url ->
                eid?.let { eid ->
                    ApiUrls.baseUrl(
                        url,
                        eid
                    ) + "/webapp/on-load"
                }
            }
            .orEmpty()
        executeAppEventAppScripts(url)
    }

    fun executeOnShowAppScripts() {
        if (!repository.hasActiveEvent()) return

        val event = repository.getActiveEvent()
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // Same construction as the on-load URL, ending in "/webapp/on-show".
        val url = nodeUrl
            ?.let { url ->
                eid?.let { eid ->
                    ApiUrls.baseUrl(
                        url,
                        eid
                    ) + "/webapp/on-show"
                }
            }
            .orEmpty()
        executeAppEventAppScripts(url)
    }

    /**
     * Any exception in here, such as a failed cast of "events", is logged at debug level, and
     * every event after the failing one is left unhandled.
     */
    fun handleEvents(responseJSON: Map<String, Any?>) {
        try {
            @Suppress("UNCHECKED_CAST")
            val events = responseJSON["events"] as List<HashMap<String, Any?>>?
            events?.let { evs ->
                // Handle steps
                val steps = evs.filter { (it["method"] as? String).orEmpty() == "steps" }
                // Steps events are merged only when there are at least two of them and at least
                // two still have non-empty params. Example: three steps events with params {a},
                // {b} and {} give a list of two maps, so one combined steps call is made. If only
                // one non-empty params map remains, allSteps is null and each steps event is
                // dispatched on its own.
                val allSteps = steps.takeIf { it.size > 1 }
                    ?.map { step ->
                        step["params"] as? Map<*, *> ?: emptyMap<String, Any?>()
                    }?.filter { it.isNotEmpty() }
                    ?.takeIf { it.size > 1 }

                val stepsExecuted = allSteps?.let {
                    Timber.d(it.toString())
                    ScriptDispatcher.executeMapTarget(mapOf("method" to "steps", "params" to mapOf("list" to allSteps)))
                    true
                } ?: false
                // Handle rest
                evs.forEach { ev ->
                    val method = ev["method"] as? String ?: ""
                    // openDocument events are run again as an app script; fixOpenDocumentPath
                    // rewrites that name to "actions/open-document".
                    if (method == "openDocument") {
                        @Suppress("UNCHECKED_CAST")
                        val params = ev["params"] as? Map<String, Any?> ?: mapOf()
                        executeAppScriptWithCallbacks(method, params)
                        return@forEach
                    }
                    if (method == "steps") {
                        // Once the combined steps call has run, every individual steps event is
                        // skipped, including those whose params were empty.
                        if (!stepsExecuted) {
                            ScriptDispatcher.executeMapTarget(ev)
                        }
                        return@forEach
                    }
                    ScriptDispatcher.executeMapTarget(ev)
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "AppscriptsExecutor - handleDataEvents")
        }
    }

    private fun fixOpenDocumentPath(path: String): String =
        if (path == "openDocument") "actions/open-document" else path

    /**
     * Post Calls Helpers
     */
    suspend fun postAppScript(
        appScriptInfo: AppScriptInfo,
        withExtendedTimeout: Boolean = false
    ): NetworkResult<Map<String, Any?>?> {
        // A non-null local result takes precedence and is wrapped as Success, so no URL is built
        // and no request is sent.
        val localResult = localAppScriptsExecutor.executeAppScriptFlowLocally(appScriptInfo)
        if (localResult != null) return NetworkResult.Success(localResult)

        // The event is read through AppContainer.domainManagerProvider() directly rather than
        // through the repository property.
        val event = AppContainer.domainManagerProvider().getActiveEvent()
        val url = ApiUrls.appScriptsUrl(
            event.nodeUrl,
            event.eid,
            fixOpenDocumentPath(appScriptInfo.getPath())
        )
        val params = appScriptInfo.params.orEmpty()

        // Each multipart branch sends one JSON part plus the file parts from its preparer; only
        // the plain branch below prefers listParams over params and honours withExtendedTimeout.
        return when (appScriptInfo.postType) {
            MULTIPART_NOTES_POST -> {
                val paramsPair = postNoteImagesMultipart(params)
                repository.postMultiPart(
                    url,
                    paramsPair.first,
                    paramsPair.second
                )
            }

            MULTIPART_FEED_POST -> {
                val paramsPair = postFeedImageOrVideoMultipart(params)
                repository.postMultiPart(
                    url,
                    paramsPair.first,
                    paramsPair.second
                )
            }

            MULTIPART_PROSPECT_IMAGE -> {
                val paramsPair = renvoRioMultipart(params)
                repository.postLeadsMultiPart(
                    url,
                    paramsPair.first,
                    paramsPair.second
                )
            }

            else -> repository.postAppScript(
                url,
                appScriptInfo.listParams ?: params,
                useLongTimeout = withExtendedTimeout
            )
        }
    }

    /**
     * Serializes the whole params map to JSON and wraps it in a part with no form name, running on
     * the class's dispatcher.
     */
    private suspend fun convertParamsToPart(appScriptParams: Map<String, Any?>): MultipartBody.Part {
        return withContext(dispatcher) {
            val json = jacksonObjectMapper().writeValueAsString(appScriptParams)
            MultipartBody.Part.create(json.toRequestBody("application/json".toMediaTypeOrNull()))
        }
    }

    /**
     * Params Preparers
     */
    private suspend fun postNoteImagesMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        // toMutableMap copies only the top level, so the note map and its rich_text_body entries
        // are shared. The edits made to those entries below therefore show up when
        // newAppScriptParams is serialized.
        val newAppScriptParams = appScriptParams.toMutableMap()

        @Suppress("UNCHECKED_CAST")
        val paramsNote = appScriptParams["note"] as MutableMap<String, Any?>?

        @Suppress("UNCHECKED_CAST") val richTextBody = paramsNote?.get("rich_text_body") as List<MutableMap<String, Any?>>?
        val imagesWithData = richTextBody?.filter { richText ->
            richText["type"] == "image"
        }
        val multipartList = mutableListOf<MultipartBody.Part>()

        // Entries carrying image_data become file parts; entries without it are treated as already
        // uploaded and identified from their url.
        imagesWithData!!.forEach { imageWithData ->
            @Suppress("UNCHECKED_CAST")
            val imageData = imageWithData["image_data"] as Map<String, Any?>?
            imageData?.let {
                // The form name ties the file part to its JSON entry, for example "media-1700"
                // when the timestamp value is 1700.
                val key = "media-${imageWithData["timestamp"]}"
                imageWithData["media_key"] = key
                imageWithData["content_type"] = imageData["content_type"] as String

                // The "data" value is parsed as a URI and resolved to a local file path through
                // UriUtils.
                val file = File(UriUtils.resolveFilePath(PrireRoApplication.instance, Uri.parse(imageData["data"] as String?)))

                val fileRequestBody = file.asRequestBody(imageData["content_type"]?.let { mediaType ->
                    mediaType as String
                    mediaType.toMediaType()
                })

                // The image_data map is dropped so it is not serialized into the JSON part.
                imageWithData.remove("image_data")
                multipartList.add(MultipartBody.Part.createFormData(key, file.name, fileRequestBody))
            } ?: run {
                val id = imageWithData["url"] as String
                // The id is the first non-empty path segment; for "/abc/def.png" the split gives
                // "", "abc", "def.png", so the id is "abc".
                imageWithData["id"] = id.split("/").filter { it.isNotEmpty() }[0]
            }

        }

        return Pair(convertParamsToPart(newAppScriptParams), multipartList)
    }

    /**
     * The _media_meta map must be present; without a "data" key only the JSON part is sent.
     */
    private suspend fun postFeedImageOrVideoMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        val newAppScriptParams = appScriptParams.toMutableMap()

        @Suppress("UNCHECKED_CAST") val mediaMeta = appScriptParams["_media_meta"] as MutableMap<String, Any?>
        val multipartList = mutableListOf<MultipartBody.Part>()

        if (mediaMeta.containsKey("data")) {
            val path = mediaMeta["data"] as String
            val file = File(path)
            // The MIME type is guessed from the file name's extension through the JDK's file-name
            // map, not from the file's contents.
            val mime = URLConnection.getFileNameMap().getContentTypeFor(path)!!
            // A video sends two parts, "media" and a JPEG "thumbnail"; anything else sends only
            // "media".
            if (mime.contains("video")) {
                @Suppress("UNCHECKED_CAST")
                newAppScriptParams["_thumbnail_meta"] = mediaMeta["thumbnail"] as Map<String, Any?>
                // This removes the key from the caller's _media_meta map itself, and because the
                // copy is shallow, the serialized JSON keeps the thumbnail only under
                // _thumbnail_meta.
                mediaMeta.remove("thumbnail")

                val requestFile = file.asRequestBody(mime.toMediaType())
                multipartList.add(MultipartBody.Part.createFormData("media", file.name, requestFile))

                @Suppress("UNCHECKED_CAST")
                val newParams = newAppScriptParams["_thumbnail_meta"] as Map<String, Any?>
                val thumbnailPath = newParams["data"] as String
                val thumbnailFile = File(thumbnailPath)
                val thumbnailRequestFile = thumbnailFile.asRequestBody("image/jpeg".toMediaType())
                multipartList.add(MultipartBody.Part.createFormData("thumbnail", thumbnailFile.name, thumbnailRequestFile))
            } else {
                // Encoding into request body
                val requestFile = file.asRequestBody(mime.toMediaType())
                // Thats the part we're going to post
                multipartList.add(MultipartBody.Part.createFormData("media", file.name, requestFile))

            }
        }
        return Pair(convertParamsToPart(newAppScriptParams), multipartList)
    }

    /**
     * Expects a File under "image", sent as a PNG form part named "file"; the JSON part carries
     * only prospect_id, defaulting to an empty string.
     */
    suspend fun renvoRioMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, MultipartBody.Part> {

        val imageFile = appScriptParams["image"] as? File
        val imageFileRequestBody = imageFile?.asRequestBody("image/png".toMediaType())

        val imagePart = MultipartBody.Part.createFormData("file", imageFile?.name ?: "", imageFileRequestBody!!)

        val jsonData = mapOf(
            "prospect_id" to (appScriptParams["prospect_id"] as? String ?: "")
        )

        val jsonDataPart = convertParamsToPart(jsonData)

        return Pair(jsonDataPart, imagePart)

    }

    /**
     * These match the keys read in renvoRioMultipart, so callers can fill the params map for
     * MULTIPART_PROSPECT_IMAGE without repeating the literals.
     */
    companion object {
        /**
         * These match the keys read in renvoRioMultipart.
         */
        const val PROSPECT_UPLOAD_IMAGE = "image"
        const val PROSPECT_UPLOAD_ID = "prospect_id"
    }

}
