package com.prirero.android.utils.websockets.model

/**
 * SignalEvent of type "reconnected"
 *
 * @property reconnectedAppScriptPath app script path of the event
 */
data class ReconnectedSignalEvent(val reconnectedAppScriptPath: String) :
    SignalEvent("reconnected", reconnectedAppScriptPath)
