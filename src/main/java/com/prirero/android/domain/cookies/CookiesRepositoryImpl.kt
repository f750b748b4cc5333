package com.prirero.android.domain.cookies

import android.content.Intent

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import android.webkit.CookieManager
import cookies.CookiesRepository
import session.SessionRenewer
import broadcast.BroadcastManager

import api.CookiesApi

import kotlinx.coroutines.delay

class CookiesRepositoryImpl(
    private val sessionRepository: PrireRoRepository,
    private val cookiesService: CookiesApi,
    private val broadcastManager: BroadcastManager
) : SessionRenewer, CookiesRepository {

    /**
     * Returns false only when the session was torn down. No active event, network failures and
     * other errors all return true.
     */
    override suspend fun renewSession(): Boolean {
        var renewed = true
        if (sessionRepository.hasActiveEvent()) {
            val activeEvent = sessionRepository.getActiveEvent()
            renewSession(activeEvent) {
                renewed = false
            }
        }
        return renewed
    }

    /**
     * Drops the session cookies, the event's session id among them, from the cookie store that
     * OkHttp and the WebViews share.
     */
    override suspend fun clearAndDeleteSessionIdCookie() {
        CookieManager.getInstance().run {
            removeSessionCookies(null)
            flush()
        }
    }

    private suspend fun renewSession(event: PrireRoEvent, onSessionExpired: (() -> Unit)?) {
        // For eid abc this is nodeUrl + "/api/v1/eid/abc/renew-session".
        val url = event.nodeUrl + String.format("/api/v1/eid/%s/renew-session", event.eid)
        val headers = event.serverAuthHeaders
        var tries = 0
        var countSessionNotRenewed404OrUnauthorized = 0
        while (tries < MAX_RETRIES) {
            // Exceptions from the blocking execute() become null instead of propagating.
            val call = runCatching { cookiesService.renew(url, headers).execute() }.getOrNull()
            when {
                // Request failed. Retry without counting this request.
                call == null -> tries++
                // Session renewed. Return.
                call.isSuccessful -> return
                // Session needs to be renewed manually. Tear down if client counted 3 failures. Retry otherwise.
                call.code() in listOf(401, 404) -> {
                    countSessionNotRenewed404OrUnauthorized++
                    if (countSessionNotRenewed404OrUnauthorized == MAX_RETRIES) {
                        onSessionExpired?.invoke()
                        GlobalRum.get().addError("Impossible to renew session after $MAX_RETRIES retries.", RumErrorSource.NETWORK, null, emptyMap())
                        sessionRepository.deleteEvent(event)
                        // The event is already deleted, so zero means none remain and the teardown
                        // goes to landing.
                        val eventsCount = sessionRepository.getEventsCount()
                        val broadcast = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
                        broadcast.putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", eventsCount == 0)
                        broadcastManager.send(broadcast)
                    } else {
                        // Retry after a random delay of up to a second.
                        delay((0..1000L).random())
                    }
                    // After teardown this makes tries equal MAX_RETRIES, which ends the loop.
                    tries++
                }
                // Other error. Retry without counting this request.
                else -> tries++
            }
        }
    }

    private companion object {
        const val MAX_RETRIES = 3
    }
}
