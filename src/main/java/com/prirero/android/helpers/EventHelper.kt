package com.prirero.android.helpers

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap

import app.i18n.PrireRoEventListener
import app.lambdas.EventActionHandler
import app.lambdas.EventSelectedHandler
import app.services.AppContainer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventHelper constructor(val domainRepository: PrireRoRepository) {

    /**
     * Work launched here runs in the app-wide scope, so it is not cancelled along with the caller.
     */
    private val scope: CoroutineScope = AppContainer.scope

    /* CALLBACK */
    val pendingCallbacks = ArrayMap<PrireRoEvent, MutableList<PrireRoEventListener>>()

    fun getActivationStatus(callback: EventActionHandler) {
        scope.launch {
            activationStatusTask(callback)
        }
    }

    fun getEventById(eid: String, pid: String, callback: EventSelectedHandler) {
        scope.launch {
            eventByIdTask(callback, eid, pid)
        }
    }

    suspend fun isEventActive(eventId: String, pageId: String): Boolean {
        // Returns false when no active event is stored. Both eid and pid must match.
        return domainRepository.getDbActiveEvent()?.let {
            it.eid == eventId && it.pid == pageId
        } ?: false
    }

    fun whenEventAvailable(event: PrireRoEvent, callBack: PrireRoEventListener) {
        // This match uses appEIDPID, while pending callbacks are keyed by the event object itself.
        if (AppContainer.domainManagerProvider().hasActiveEvent() &&
            event.appEIDPID == AppContainer.domainManagerProvider().getActiveEvent().appEIDPID
        ) {
            // event is already active: notify right away
            callBack.onEvent(AppContainer.domainManagerProvider().getActiveEvent())
        } else {
            // keep the callback until the event becomes available
            val callbacks: MutableList<PrireRoEventListener>?
            if (pendingCallbacks.containsKey(event)) {
                callbacks = pendingCallbacks.get(event)
            } else {
                callbacks = ArrayList()
                pendingCallbacks.put(event, callbacks)
            }
            // A listener registered twice is stored, and later held, twice.
            callbacks?.add(callBack)
        }
    }


    fun storeEmailAccount(email: String, token: String, callback: () -> Unit) {
        scope.launch {
            storeEmailAccountTask(email, token, callback)
        }
    }


    /**
     * Hands the callback the active event (from memory, else the one the database keeps) and
     * whether any event is stored, on the main thread.
     */
    private suspend fun activationStatusTask(callback: EventActionHandler) {
        val event = if (domainRepository.hasActiveEvent()) domainRepository.getActiveEvent() else domainRepository.getDbActiveEvent()
        val hasHome = domainRepository.getEventsCount() > 0
        withContext(Dispatchers.Main) { callback(event, hasHome) }
    }

    /** Hands the callback the stored event with these ids, or null, on the main thread. */
    private suspend fun eventByIdTask(callback: EventSelectedHandler, eid: String, pid: String) {
        val event = domainRepository.getEvent(eid, pid)
        withContext(Dispatchers.Main) { callback.invoke(event) }
    }

    /** Stores the invited e-mail account with its invitation token, then calls back on the main thread. */
    private suspend fun storeEmailAccountTask(email: String, token: String, callback: () -> Unit) {
        domainRepository.addNewAccount(DBAccount.invoke(email, DBAccount.Type.Email, PrireRoApplication.instance.clientCode, token))
        withContext(Dispatchers.Main) { callback() }
    }
}
