/*
 * Sends analytics events to the active event's node URL and keeps failed sends for a later retry.
 * track filters the event, then in a background coroutine waits the event's jitter, converts it to
 * a map and posts it. On an unknown-host failure it adds an offline flag to the map and stores it
 * under the active event's appEIDPID. trackPendingOfflineEvents posts all stored events for an app
 * id in one batch and deletes them only after a successful response. Both paths hold the shared
 * companion mutex, so a store cannot interleave with a send-then-delete.
 */
package com.prirero.android.utils.analytics.services

import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.DomainManager
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import analytics.AnalyticsConfig
import app.services.AppContainer
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.network.PostApi
import tracking.AnalyticsService
import tracking.OfflineAnalyticsStorage

class PrireRoAnalyticsService : AnalyticsService {

    private val session: DomainManager = AppContainer.domainManagerProvider()
    private val service: PostApi = AppContainer.postService
    private val objectMapper: ObjectMapper = JsonMapperProvider.provide()
    private val scope: CoroutineScope = AppContainer.scope
    private val offlineAnalyticsStorage: OfflineAnalyticsStorage = AppContainer.offlineAnalyticsStorage
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun track(analyticEvent: Event): Boolean {
        val endpointId = AnalyticsConfig.endpointId
        // Returns false without launching work when there is no active event, no endpoint id, the
        // event is not a PrireRoAnalyticsEvent or it is marked doNotTrack. A true result only
        // means a send was scheduled, not that it succeeded.
        if (!session.hasActiveEvent() || endpointId.isNullOrEmpty() || analyticEvent !is PrireRoAnalyticsEvent || analyticEvent.doNotTrack) {
            return false
        }

        scope.launch(dispatcher) {
            delay(analyticEvent.jitter)
            val event = session.getActiveEvent()
            // The endpoint id is joined straight onto nodeUrl with no separator added, so any
            // slash must already be in one of them; the platform and env query parameters follow.
            val eventTrackUrl = Uri.parse("${event.nodeUrl}$endpointId")
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("env", "native")
                .build()
                .toString()

            val eventAsMap = objectMapper.convertValue<Map<String, Any>>(analyticEvent, object : TypeReference<Map<String, Any>>() {})
            runCatching { service.postToUrl(eventTrackUrl, eventAsMap) }
                .onFailure {
                    // Only host-resolution failures are kept for retry; any other failure drops
                    // the event.
                    if (it is UnknownHostException) {
                        val newProps = eventAsMap.toMutableMap().apply {
                            put("offline_event", true)
                        }
                        storageLock.withLock {
                            offlineAnalyticsStorage.storeAnalyticsEvent(event.appEIDPID, newProps)
                        }
                    }
                }
        }

        return true
    }

    override suspend fun trackPendingOfflineEvents(appId: String) {
        val endpointId = AnalyticsConfig.endpointId
        storageLock.withLock {
            val pendingEvents = offlineAnalyticsStorage.getPendingAnalyticsEvents(appId)
            if (!session.hasActiveEvent() || endpointId.isNullOrEmpty() || pendingEvents.isNullOrEmpty()) {
                return
            }

            val event = session.getActiveEvent()
            val eventTrackUrl = Uri.parse("${event.nodeUrl}$endpointId")
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("env", "native")
                .build()
                .toString()

            // An exception or a non-successful response leaves the stored events in place for a
            // later call.
            val response = runCatching {
                service.postToUrl(eventTrackUrl, mapOf("events" to pendingEvents))
            }.getOrNull()

            if (response != null && response.isSuccessful) {
                (offlineAnalyticsStorage as OfflineAnalyticsStorageImpl).db.dao().deleteDBPendingAnalyticsEventsFor(appId)
            }
        }
    }

    companion object {
        internal val storageLock = Mutex()
    }

}
