/*
 * Starts and stops app-wide background work as the observed lifecycle moves between foreground and
 * background. onStart registers the connectivity receiver, starts content updates and delayed
 * sync, observes active-event state, retries pending push tokens and connects the websocket.
 * onStop reverses those steps, stores the background time, drops the analytics listener and
 * releases every analytics service. Navigation analytics events are written to offline storage
 * only while an active event exists, through storeNavEvent. Calls must pair: onStop unregisters a
 * receiver that only onStart registers, and Android throws when unregistering one that is not
 * registered.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.PrireRoApplication
import com.prirero.android.pushtoken.PushTokenManager
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.android.utils.analytics.services.PrireRoAnalyticsService
import app.services.AppContainer
import app.i18n.SimpleCache
import analytics.AnalyticsConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.network2.NetworkState
import app.core.executors.ExecutorConstants

class ComponentManager : DefaultLifecycleObserver {

    private val appScriptsExecutor = AppContainer.appScriptsExecutorProvider()
    private val repository = AppContainer.domainManagerProvider()
    private val syncManager = AppContainer.syncManagerProvider()
    private val webSocketManager = AppContainer.webSocketManagerProvider()
    private val contentUpdateManager = AppContainer.contentUpdateManagerProvider()
    private val offlineAnalyticsStorage = AppContainer.offlineAnalyticsStorage
    private val scope = AppContainer.scope

    /**
     * The same instance is handed to observeForever in onStart and removeObserver in onStop;
     * removal only works with the identical object.
     */
    private val connectivityCallback = ActiveEventStateCallback(this)
    /**
     * Reconnects the websocket with the same arguments onStart uses.
     */
    private val connectivityReceiver = NetworkState { webSocketManager.connect(null, false) }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        PrireRoApplication.context.unregisterReceiver(connectivityReceiver)
        contentUpdateManager.stop()

        // observeForever is not bound to any lifecycle, so without this removal the callback would
        // keep firing in background.
        repository.hasActiveEventState.removeObserver(connectivityCallback)

        // Null when no sync job was started.
        syncManager.syncJob?.cancel()

        ExecutorConstants.lockState.isEnabled = false

        // Remember when the app went to background, unless a time is already stored
        if (!SimpleCache.cache.containsKey("appLockTime")) {
            SimpleCache.cache.put("appLockTime", SystemClock.elapsedRealtime())
        }

        AnalyticsConfig.manager.listener = null

        webSocketManager.disconnect("going in background!")

        // Launched on the app scope so onStop returns without waiting for the storage write.
        if (repository.hasActiveEvent()) {
            scope.launch {
                storeNavEvent("app_in_background")
            }
        }

        val services = AnalyticsConfig.manager.services
        for (service in services) {
            service.release()
        }
        // Emptied after release so the released instances are not reached again through this list.
        services.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Listens for network state
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        PrireRoApplication.context.registerReceiver(
            connectivityReceiver, filter
        )

        contentUpdateManager.start(false)
        syncManager.startDelayed()

        repository.hasActiveEventState.observeForever(connectivityCallback)
        PushTokenManager.retryAllPending()
        webSocketManager.connect(null, false)
    }

    /**
     * Returns at once; the write runs on GlobalScope rather than the app scope, and nothing waits
     * for it.
     */
    fun storeOnDestroyAnalyticsEvent() {
        if (!repository.hasActiveEvent()) return
        GlobalScope.launch {
            storeNavEvent("app_killed")
        }
    }

    // Stored under the analytics service's lock, so a batch post in flight cannot delete an event
    // that it never sent.
    private suspend fun storeNavEvent(docId: String) = PrireRoAnalyticsService.storageLock.withLock {
        // Jackson turns the event object into a map, e.g. name "view", docType "nav" and docId
        // "app_killed". getActiveEvent is read here, so callers check hasActiveEvent first.
        offlineAnalyticsStorage.storeAnalyticsEvent(
            eventName = repository.getActiveEvent().appEIDPID,
            properties = JsonMapperProvider.getObjectMapper().convertValue(
                PrireRoAnalyticsEvent(
                    name = "view",
                    docId = docId,
                    docType = "nav"
                ), object : TypeReference<Map<String, Any>>() {}
            )
        )
    }
}
