package com.prirero.android.helpers

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.patched.ArrayMap

import app.i18n.PrireRoEventListener
import app.lambdas.EventActionHandler
import app.lambdas.EventSelectedHandler
import app.services.AppContainer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventHelper constructor(val domainRepository: PrireRoRepository) {

    /**
     * Work launched here runs in the app-wide scope, so it is not cancelled along with the caller.
     */
    private val scope: CoroutineScope = AppContainer.scope

    /* CALLBACK */
    private val pendingCallbacks = ArrayMap<PrireRoEvent, MutableList<PrireRoEventListener>>()

    fun getActivationStatus(callback: EventActionHandler) {
        scope.launch {
            activationStatusTask(callback)
        }
    }

    fun getEventById(eid: String, pid: String, callback: EventSelectedHandler) {
        scope.launch {
            eventByIdTask(callback, this@EventHelper, eid, pid)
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
            callBack.onEventAvailable(AppContainer.domainManagerProvider().getActiveEvent())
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

}
