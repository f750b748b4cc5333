/*
 * Keeps at most one pending link from incoming intents, built from an eid and a shortlink, and
 * routes it to event activation and a QR-scan app script. executePendingUniversalLinks finds the
 * event matching the link's eid, hands it to eventHelper with a scan callback, then stores it as
 * active. The immediate variant scans right away when that event is already active, or else
 * dispatches an activateevent call. handlePendingQrScan clears the link as it reads it, so each
 * link is scanned at most once.
 */
package com.prirero.android.universallinks

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.helpers.EventHelper
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.models.AppScriptInfo
import app.i18n.ScriptDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import links.PendingUniversalLink
import java.util.concurrent.atomic.AtomicReference

internal class UniversalLinkHandler(
    private val appScriptsExecutor: AppScriptsExecutor,
    private val repository: PrireRoRepository,
    private val eventHelper: EventHelper,
    private val scope: CoroutineScope
) {
    /**
     * May be read from coroutines on scope while handleUniversalLink replaces it; getAndSet lets
     * exactly one reader claim the link.
     */
    private val pendingLink = AtomicReference<PendingUniversalLink?>(null)
    /**
     * Set by executePendingUniversalLinks and checked by handleUniversalLink to decide whether a
     * new link is handled immediately.
     */
    private var pending = false

    // Looks up the pending link's event, then hands it to the event helper and the repository
    fun executePendingUniversalLinks() {
        pending = true
        scope.launch {
            // If no event matches the pending link's eid, the coroutine returns without storing an
            // active event.
            val event = repository.getAllEvents().firstOrNull { event ->
                event.eid == pendingLink.get()?.eid
            } ?: return@launch

            // The callback is registered before storeActiveEvent runs.
            eventHelper.whenEventAvailable(event) {
                handlePendingQrScan()
            }

            repository.storeActiveEvent(event)
        }
    }

    // Activates the specified event immediately
    fun executePendingUniversalLinksImmediately() {
        scope.launch {
            val event = repository.getAllEvents().firstOrNull { event ->
                event.eid == pendingLink.get()?.eid
            } ?: return@launch

            val isAlreadyActiveEvent = event.eid == repository.getActiveEvent().eid
            if (isAlreadyActiveEvent) {
                handlePendingQrScan()
            } else {
                // The pending link is left in place here, so a later handlePendingQrScan can still
                // consume it.
                ScriptDispatcher.executeMapTarget(
                    mapOf(
                        "method" to "activateevent",
                        "params" to mapOf(
                            "deeplink" to true,
                            "eid" to event.eid,
                            "pid" to event.pid,
                        ),
                    )
                )
            }
        }
    }

    private fun handlePendingQrScan() {
        pendingLink.getAndSet(null)?.shortlink?.let {
            appScriptsExecutor.executeAppScriptWithCallbacks(
                AppScriptInfo(
                    "qr-scanner/scan",
                    mapOf("data" to it)
                )
            )
        }
    }

    fun handleUniversalLink(prireRoIntent: PrireRoIntent) {
        // Both query parameters are required; a URI missing either returns and leaves the previous
        // pending link unchanged.
        val eid = prireRoIntent.uri.getQueryParameter("eid") ?: return
        val sl = prireRoIntent.uri.getQueryParameter("shortlink") ?: return
        val event = PendingUniversalLink(eid, sl)
        pendingLink.set(event)

        // A new link is handled immediately only after executePendingUniversalLinks has run and an
        // active event exists; otherwise it waits for the next executePendingUniversalLinks call.
        if (pending) {
            pending = true
            if (repository.hasActiveEvent()) {
                executePendingUniversalLinksImmediately()
            }
        }
    }
}
