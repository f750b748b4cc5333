/*
 * Sits between the app and its event server, Room database and crash and usage reporting. Network
 * calls go through safeApiCall, which runs them on the IO dispatcher and turns success, HTTP
 * failure and exceptions into a NetworkResult. updateDatabase and getFromApi then serialize a
 * successful JSON map with the shared objectMapper and cache it by path, active event and query
 * hash. The active event is held in memory and set by storeActiveEvent, which must run before any
 * call that reads it, such as updateDatabase; the LiveData fields mirror it for observers.
 * Database writes run inside Room transactions, while blocked-user changes launch on the app-wide
 * scope and are skipped unless the native feature is on.
 */
package com.prirero.android.domain

import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.config3.ConfigurationManager
import app.services.AppContainer
import api.PrireRoApi
import com.datadog.android.Datadog
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBBlockedUser
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushTokenManager
import pushtoken.PushTokenStore
import com.prirero.android.api.ApiUrls
import app.branding.ApiConfig
import okhttp3.MultipartBody
import retrofit2.Response
import analytics.AnalyticsConfig
import retrofit2.converter.jackson.JacksonConverterFactory
import text.Bootstrap
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * longTimeoutService is used only by postAppScript when useLongTimeout is set; every other call
 * goes through apiService.
 */
class PrireRoRepository(
    val apiService: PrireRoApi,
    internal val longTimeoutService: PrireRoApi,
    val database: PrireRoDB
) {

    /**
     * Sent as the invitationToken field of every body that buildRequestBody makes; the
     * AtomicReference lets another thread replace it while requests read it.
     */
    val invitationToken = AtomicReference("")
    /**
     * Posted true only by storeActiveEvent; nothing in this class posts false.
     */
    val hasActiveEventState = MutableLiveData<Boolean>()
    /** The appEIDPID of each event stored as the active one. */
    val appEidPidFlow = MutableLiveData<String>()
    /**
     * Both are read from AppContainer when the repository is built, so AppContainer must be ready
     * before construction.
     */
    private val scope = AppContainer.scope
    private val configurationManager: ConfigurationManager = AppContainer.configurationManager
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * lateinit, so reading it before storeActiveEvent throws; hasActiveEvent guards the reads in
     * shouldShowInitials, shouldShowMyLeadsTab and isTrackingEnabled.
     */
    internal lateinit var activeEvent: PrireRoEvent

    fun hasActiveEvent(): Boolean = this::activeEvent.isInitialized

    fun getActiveEvent(): PrireRoEvent {
        return activeEvent
    }

    /**
     * With no active event, initials are shown by default.
     */
    fun shouldShowInitials(): Boolean {
        if (!hasActiveEvent()) return true
        return getActiveEvent().shouldShowUserInitials
    }

    /**
     * When the native feature is off, this emits one empty list and never touches the database, so
     * observers see nobody as blocked.
     */
    fun getBlockedUsersFlow(appEIDPID: String): Flow<List<String>> =
        when {
            configurationManager.isNativeFeatureEnabled() -> {
                database.dao().getBlockedUsersFlow(appEIDPID)
            }
            else -> {
                flowOf(listOf())
            }
        }


    suspend fun updateDatabase(
        method: String,
        path: String,
        queryMap: Map<String, Any>? = null,
        headers: Map<String, String> = emptyMap(),
        useCache: Boolean = false,
    ): Any? {
        // Unless caching is allowed, a no-cache header is sent. Caller headers are added after it,
        // and in Map plus the right-hand entry wins, so a caller's own Cache-Control replaces this
        // one.
        val cacheHeader = if (!useCache) {
            mapOf("Cache-Control" to "no-cache")
        } else {
            emptyMap()
        }

        val request = cacheHeader + headers

        // A null query map counts as hash 0, so every query-less request to one path under one
        // event shares a single cache key.
        val queryHash = queryMap?.hashCode()?:0

        // Only the exact string "POST" posts; any other method string, including "GET" or "post",
        // fetches.
        val result = when (method) {
            "POST" -> safeApiCall(dispatcher) { apiService.postWithHeaders(path, queryMap ?: emptyMap(), request) }
            else -> safeApiCall(dispatcher) { apiService.fetchWithHeaders(path, request) }
        }
        // Success is serialized, cached and returned; Error is logged and rethrown, so callers get
        // an exception rather than a result; any other state, such as Loading, returns null and
        // caches nothing.
        when (result) {
            is NetworkResult.Success<*> -> {
                // Expects the response body to be a JSON object decoded as a map.
                @Suppress("UNCHECKED_CAST")
                val map = result.data as Map<String, Any>
                // Requires an active event. For example, a GET of a path with no query under event
                // X is stored under (path, X, 0).
                val appEIDPID: String = activeEvent.appEIDPID
                // The cached and returned value is JSON text written back out from the decoded
                // map, not the raw response bytes.
                val rawResponse = getRawResponseFromApi(map)
                insertResponse(DBCachedResponse(path, appEIDPID, queryHash, rawResponse))
                return rawResponse
            }
            is NetworkResult.Error -> {
                Timber.e(result.exception)
                throw (result.exception)
            }
            else -> return null
        }
    }

    /**
     * Serialization runs on the IO dispatcher.
     */
    private suspend fun getRawResponseFromApi(data: Map<String, Any>): String = withContext(dispatcher) {
        objectMapper.writeValueAsString(data)
    }

    private suspend fun insertResponse(response: DBCachedResponse) {
        database.withTransaction {
            database.dao().insertDBCachedResponse(response)
        }
    }

    // Account ids are stored in lower case.
    suspend fun addNewAccount(account: DBAccount) {
        database.withTransaction {
            database.dao().insertDBAccount(account.copy(id = account.id?.lowercase()))
        }
    }

    suspend fun deleteAccount(account: DBAccount) {
        database.withTransaction {
            database.dao().deleteAccount(account)
        }
    }

    /**
     * Posts each stored account's token as an invitation and keeps for deletion the accounts whose
     * invitations name this eid and pid. A failed request, or a null token sent as an empty
     * string, keeps the account. Requests run one after another on the current account snapshot,
     * and the deleted accounts are returned.
     */
    suspend fun deleteAccountsWithAppEidPid(appEid: String, pid: String): List<DBAccount> {
        val accountsToDelete = getAccountsFlow().first().filter {
            when (val result = postInvitation(it.token ?: "")) {
                is NetworkResult.Success -> result.data.invitations?.any { invitation -> invitation.matchesEidPid(appEid, pid) } == true
                else -> false
            }
        }
        // onEach returns the same list after deleting each account, each in its own transaction.
        return accountsToDelete.onEach { deleteAccount(it) }
    }

    /**
     * Checks the invitation's own eid and pid, then only its direct child invitations, not deeper
     * levels.
     */
    private fun Invitation.matchesEidPid(appEid: String, pid: String): Boolean =
        (eid == appEid && this.pid == pid) || invitations.orEmpty().any { it.eid == appEid && it.pid == pid }



    /**
     * Unlike safeApiCall, this runs on the caller's context and logs HTTP failures. An HTTP
     * failure keeps its status code, while an exception gives a null code.
     */
    suspend inline fun <reified T> getOperationResponse(
        apiCall: () -> Response<T>
    ): NetworkResult<T> {
        return try {
            apiCall().run {
                // body()!! throws for a successful response with no body; the catch below turns
                // that exception into an Error.
                if (this.isSuccessful) NetworkResult.Success(body()!!)
                else {
                    Timber.e("Failed to get body for successfull HTTP: ${errorBody().toString()} code ${this.raw().code.toString() }")
                    NetworkResult.Error(IOException(errorBody()?.string()), this.raw().code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e, null)
        }
    }

    /**
     * Runs the call on the given dispatcher. A successful response with no body, an HTTP failure
     * and any exception all become an Error.
     */
    suspend fun <T> safeApiCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> Response<T>
    ): NetworkResult<T & Any> = withContext(dispatcher) {
        // The whole call, body reading included, runs on the given dispatcher, so blocking I/O
        // stays off the caller's thread.
        try {
            apiCall().run {
                // The error body is read once as text for the IOException message, and the HTTP
                // status becomes the error code.
                if (isSuccessful) NetworkResult.Success(body()!!)
                else NetworkResult.Error(IOException(errorBody()?.string()), raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /**
     * Posts the push token registration params and parses the answer as T.
     */
    suspend inline fun <reified T> postToken(endpoint: String, params: Map<String, Any>): NetworkResult<T> =
        when (val result = safeApiCall(dispatcher) { apiService.postWithHeaders(endpoint, params, emptyMap()) }) {
            is NetworkResult.Success<*> -> NetworkResult.Success(objectMapper.convertValue(result.data, jacksonTypeRef<T>()))
            is NetworkResult.Error -> result
            // Loading passes through unchanged. Success re-decodes the map into T with the shared
            // mapper, so unknown fields are ignored.
            NetworkResult.Loading -> NetworkResult.Loading
        }

    /**
     * Both uploads go through safeApiCall, so failures come back as Error results, not exceptions.
     */
    suspend fun postMultiPart(path: String, headersPart: MultipartBody.Part, fileParts: List<MultipartBody.Part>) =
        safeApiCall(dispatcher) { apiService.uploadFiles(path, headersPart, fileParts) }

    suspend fun postLeadsMultiPart(path: String, headersPart: MultipartBody.Part, leadPart: MultipartBody.Part) =
        safeApiCall(dispatcher) { apiService.uploadAttachments(path, headersPart, leadPart) }

    /**
     * The leads list shows its "mine" tab unless the active event's leads settings turn it off.
     */
    fun shouldShowMyLeadsTab(): Boolean =
        !hasActiveEvent() || ((activeEvent.eventSettings["leads"] as? Map<*, *>)?.get("show_my_leads_tab") as? Boolean) ?: true

    /**
     * Runs on the caller's dispatcher, not IO, and sends a null query map as an empty one.
     */
    suspend fun deleteResponse(
        endpoint: String,
        queryParams: Map<String, String>? = null
    ): NetworkResult<Any> {
        return try {
            apiService.deleteResource(endpoint, queryParams.orEmpty()).run {
                if (this.isSuccessful) NetworkResult.Success(body()!!)
                else NetworkResult.Error(IOException(errorBody()?.string()), this.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /**
     * Counts are read inside a transaction, like the other database reads here.
     */
    suspend fun getAccountsCount() = database.withTransaction {
        database.dao().getAccountsCount()
    }

    suspend fun getEventsCount() = database.withTransaction {
        database.dao().getEventsCount()
    }

    /**
     * distinctUntilChanged drops a new emission equal to the last list, such as when Room queries
     * again after a write that left accounts unchanged.
     */
    fun getAccountsFlow(): Flow<List<DBAccount>> = database
        .dao()
        .getAccounts()
        .distinctUntilChanged()

    suspend fun storeActiveEvent(event: PrireRoEvent) {

        // Memory and LiveData are updated before the database write, so hasActiveEvent is already
        // true while the write runs. postValue delivers to observers later, on the main thread.
        activeEvent = event
        hasActiveEventState.postValue(true)
        appEidPidFlow.postValue(event.appEIDPID)

        //update analytics user data
        FirebaseCrashlytics.getInstance().setUserId(event.anonymizedPid)
        // Crash and usage reports get only the anonymized pid as user id and pid key, together
        // with the eid and region.
        FirebaseCrashlytics.getInstance().setCustomKey("eid", event.eid)
        FirebaseCrashlytics.getInstance().setCustomKey("pid", event.anonymizedPid)
        FirebaseCrashlytics.getInstance().setCustomKey("container", "examplecorp")
        Datadog.setUserInfo(
            id = event.anonymizedPid,
            extraInfo = mapOf("eid" to event.eid, "region" to event.region)
        )

        // The event is written inside a single Room transaction, and this repository is passed to
        // the block.
        database.withTransaction {
            storeActiveEventBlock(this, event)
        }
    }

    suspend fun getDbActiveEvent() = database.withTransaction {
        database.dao().getActiveEvent()
    }

    /**
     * Removes the event's key from the app-version prefs. If a push token was saved under that
     * key, its deletion is scheduled at the event URL plus "/push/" and the token. The event row
     * is deleted last.
     */
    suspend fun deleteEvent(event: PrireRoEvent) {
        // Clean up push token locally and schedule remote deletion
        val tokenStore = PushTokenManager.storage
        val compoundKey = PushTokenStore.prefsKey(event)
        tokenStore.appVersionPrefs.edit().remove(compoundKey).apply()
        val savedToken = tokenStore.pushPrefs.getString(compoundKey, null)
        if (savedToken != null) {
            PushTokenManager.scheduleTokenDeletion(
                compoundKey,
                ApiUrls.eventUrl(event).toString() + "/push/" + savedToken
            )
        }
        database.withTransaction { database.dao().deleteEvent(event) }
    }

    suspend fun deleteEventWithEidPid(eidPid: String) {
        // Deletes by the combined id only, with no push-token cleanup.
        database.withTransaction { database.dao().deleteEventByEIDPID(eidPid) }
    }

    suspend fun updateEvent(event: PrireRoEvent) {
        database.withTransaction {
            updateEventBlock(this, event)
        }
    }

    suspend fun getAllEvents() = database.withTransaction {
        database.dao().getEvents()
    }

    suspend fun getEvent(eid: String, pid: String) = database.withTransaction {
        database.dao().getEvent(eid,pid)
    }

    /**
     * Fire-and-forget: returns before the delete runs, and does nothing when the native feature is
     * off.
     */
    fun deleteBlockedUserFor(appEIDPID: String, pid: String) {
        when {
            !configurationManager.isNativeFeatureEnabled() -> return
            else -> {
                scope.launch {
                    database.dao().deleteBlockedUserFor(appEIDPID, pid)
                }
            }
        }
    }

    /**
     * Returns true once the insert is launched, not when it completes. Returns false when the
     * feature is off or either id is blank.
     */
    fun addBlockedUser(appEIDPID: String, pid: String): Boolean {
        val hasNativeConfigTokens =
            configurationManager.isNativeFeatureEnabled() && appEIDPID.isNotBlank() && pid.isNotBlank()
        if (!hasNativeConfigTokens) return false
        scope.launch {
            database.dao().insertBlockedUser(DBBlockedUser(appEIDPID, pid))
        }
        return true
    }
    /**
     * Sends the token in a one-field map to the branding URL, through safeApiCall.
     */
    suspend fun postInvitation(token: String): NetworkResult<InvitationResponse> = safeApiCall(dispatcher) {
        apiService.sendInvitation(ApiUrls.brandingUrl(), mapOf("invitationToken" to token))
    }

    /**
     * The body is wrapped by buildRequestBody, so the server receives it under params along with
     * the platform, locale and session fields.
     */
    suspend fun postAppScript(
        path: String,
        body: Any,
        headers: Map<String, String> = emptyMap(),
        useLongTimeout: Boolean = false,
    ) = safeApiCall(dispatcher) {
        (if (useLongTimeout) longTimeoutService else apiService).postWithHeaders(path, buildRequestBody(body), headers)
    }

    companion object {
        /**
         * Each map item is copied, then merged with its value map and then its doc map. On a clash
         * doc wins over value, and value over the top level: {id:1, value:{a:2}, doc:{a:3}} keeps
         * id, value and doc and gains a:3. Non-map items stay as they are, and order and size are
         * kept.
         */
        internal fun flattenDocuments(docs: List<Any?>) = ArrayList<Any?>(docs.size).apply {
            docs.forEach { item ->
                add(
                    (item as? Map<*, *>)?.let { map ->
                        val combined = map.toMutableMap()
                        val value = map["value"]
                        if (value is Map<*, *>) {
                            combined.putAll(value)
                        }
                        val doc = map["doc"]
                        if (doc is Map<*, *>) {
                            combined.putAll(doc)
                        }
                        combined
                    } ?: item
                )
            }
        }

        /**
         * Companion initializers run in declaration order, so Bootstrap runs before
         * objectMapper and sharedHelper are created.
         */
        init {
            Bootstrap.run()
        }

        @JvmField
        val objectMapper = jacksonObjectMapper().apply {
            // Unknown JSON properties are skipped rather than failing. With
            // INFER_PROPERTY_MUTATORS off, a visible getter no longer lets Jackson write a hidden
            // field or setter.
            disable(
                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            disable(
                MapperFeature.INFER_PROPERTY_MUTATORS)
        }

        /**
         * A Retrofit converter built on the same mapper, so responses parsed by Retrofit follow
         * the same settings.
         */
        val sharedHelper: JacksonConverterFactory = JacksonConverterFactory.create(objectMapper)
    }

    suspend fun getResponse(url: String, headers: Map<String, String>) =
        safeApiCall(dispatcher) { apiService.fetchWithHeaders(url, headers) }

    /**
     * Same as getResponse, but through the API call that returns a list body.
     */
    suspend fun getListResponse(url: String, headers: Map<String, String>) =
        safeApiCall(dispatcher) { apiService.fetchListWithHeaders(url, headers) }

    /**
     * Revokes the given event's activation on its server; the event need not be the active one.
     */
    suspend fun revokeActivation(event: PrireRoEvent) = safeApiCall(dispatcher) {
        // The URL is built from the event's own node URL and eid, so it reaches that event's
        // server even when another event is active.
        apiService.postWithDefaultHeaders(ApiUrls.eidApiUrlBuilder(event.nodeUrl, event.eid).append("/revoke-activation").toString(), emptyMap())
    }

    /**
     * True while the app talks to its built-in event server, with no override URL set.
     */
    val isDefaultDomain: Boolean
        get() = ApiConfig.overrideUrl.isNullOrEmpty()

    /**
     * Navigation is tracked only for an active event that has an analytics endpoint.
     */
    fun isTrackingEnabled(): Boolean = hasActiveEvent() && activeEvent.analyticsEndpoint.isNotEmpty()

    /**
     * Always a GET with no query map, so the cache row gets query hash 0.
     */
    suspend fun getFromApi(
        path: String,
        headers: Map<String, String>,
        useCache: Boolean
    ) = updateDatabase("GET", path, null, headers, useCache)

    fun stopWatching(liveStreamId: String) {
        // Launches on the app scope and returns at once; the outcome of the call is not passed
        // back.
        scope.launch { stopWatchingCall(liveStreamId) }
    }

    /**
     * timezone holds the TimeZone object itself, not its id. lang is a language tag such as en-US.
     * The invitation token is read at the moment the body is built, so later updates affect only
     * later requests.
     */
    fun buildRequestBody(body: Any) = mapOf(
        "params" to body,
        "platform" to "android",
        "env" to "native",
        "timezone" to TimeZone.getDefault(),
        "lang" to Locale.getDefault().toLanguageTag(),
        "version" to "2.39.1",
        "session_id" to AnalyticsConfig.sessionId,
        "invitationToken" to invitationToken.get(),
    )
}
