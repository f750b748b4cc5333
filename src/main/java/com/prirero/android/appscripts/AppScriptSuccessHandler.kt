package com.prirero.android.appscripts

// Handles the result's events, then runs the optional callback, ignoring anything it throws
internal fun AppScriptsExecutor.handleAppScriptSuccess(
    map: Map<String, Any?>,
    successCallback: (() -> Unit)?
) {
    handleEvents(map)
    // Events are handled first, so a throwing callback cannot fail the flow or skip them.
    runCatching { successCallback?.invoke() }
}
