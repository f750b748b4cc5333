package com.prirero.android.utils.websockets.model

/**
 * Base class for Signal events
 */
open class SignalEvent(val type: String, val appScriptPath: String)
