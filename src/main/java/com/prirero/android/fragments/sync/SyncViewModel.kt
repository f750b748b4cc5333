/*
 * Runs the activation/sync flow for the sync screen and publishes its progress as SyncEvent values
 * through one shared flow. Unless isActivation is true, construction stores the activation code
 * and launches ActivateWithCode in viewModelScope. Incoming PrireRoEvent values are handed to
 * SyncEventCallback together with this ViewModel. Errors become ErrorSync events, and loadNavDoc
 * supplies the home document from the application's attributes.
 */
package com.prirero.android.fragments.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.PrireRoApplication
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import app.config3.ConfigurationManager
import app.services.AppContainer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import sync.loading.SyncEventCallback
import timber.log.Timber

class SyncViewModel(
    internal var activationCode: String?,
    eventId: String?,
    userToken: String?,
    internal val accountToken: String? = null,
    internal val userCode: String? = null,
    shouldLoad: Boolean,
    consentsGranted: Boolean? = null,
    internal val hasSession: Boolean = false,
    internal val domainSession: PrireRoRepository = AppContainer.domainManagerProvider(),
    internal val configurationManager: ConfigurationManager = AppContainer.configurationManagerProvider(),
    internal val contentUpdateManager: ContentUpdateManager = AppContainer.contentUpdateManagerProvider(),
    isActivation: Boolean = false
) : ViewModel() {

    /**
     * With replay = 1, a collector that subscribes late, for example after a configuration change,
     * gets the latest event at once. SyncEvent.getContentIfNotHandled keeps that replayed event
     * from being handled twice.
     */
    val syncEvents = MutableSharedFlow<SyncEvent>(replay = 1)

    init {
        // When isActivation is true, construction starts nothing and no event is posted from here.
        if (!isActivation) activateWithCode(eventId, userToken, activationCode)
    }

    /**
     * This stores the code, then runs the activation, which posts StartActivationSync first.
     */
    private fun activateWithCode(eventId: String?, userToken: String?, code: String?) {
        activationCode = code
        // The activation runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            ActivateWithCode(this@SyncViewModel, code, eventId, userToken)()
        }
    }

    // Reads the home navigation document, falling back to "nav_home1" when "nav_home" is absent
    internal fun loadNavDoc(): NavDoc? {
        return try {
            // The casts are unchecked. If both keys are absent, casting null to a non-null Map
            // throws, so the catch returns null instead of crashing.
            val map = (PrireRoApplication.captureUtils.application.attributes["nav_home"] as Map<String, Any>?)
                ?: PrireRoApplication.captureUtils.application.attributes["nav_home1"] as Map<String, Any>
            // A map that does not fit NavDoc also throws here and ends up in the catch.
            JsonMapperProvider.mapper().convertValue(map, NavDoc::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    internal fun postErrorSync(errorCode: Int, translationKey: String, hasAccount: Boolean) {
        // The translationKey is stored as the event's message field.
        postSyncEvent(ErrorSync(errorCode, translationKey, hasAccount))
        val logMessage = ""
        val throwable: Throwable? = null
        if (logMessage.isEmpty()) {
            Timber.e(throwable)
        } else {
            Timber.e(throwable, logMessage)
        }
    }

    /**
     * The activated event arrived: device status, on-load scripts, websocket and content updates
     * are refreshed, then LoadingCompleteSync is posted with the home document.
     */
    fun dispatchSyncEvent(event: PrireRoEvent) {
        SyncEventCallback(this, 0)(event)
    }

    /**
     * Callers need not be in a coroutine, but the emit runs later in viewModelScope, so the event
     * is not yet in syncEvents when this returns.
     */
    fun postSyncEvent(syncEvent: SyncEvent) {
        viewModelScope.launch {
            syncEvents.emit(syncEvent)
        }
    }
}
