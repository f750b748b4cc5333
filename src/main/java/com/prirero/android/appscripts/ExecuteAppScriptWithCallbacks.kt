/*
 * Runs one app script post as a flow. Failures go to handleAppScriptError and result maps go to
 * handleAppScriptSuccess, all on the executor's dispatcher.
 */
package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

internal suspend fun AppScriptsExecutor.executeAppScriptWithCallbacks(
    jsSourceName: String,
    params: Map<String, Any?>,
    successCallback: (() -> Unit)?,
    errorCallback: ((Throwable) -> Unit)?
) {

    val appScriptInfo = AppScriptInfo(jsSourceName, params)

    val typeRef = AppScriptTypeReference


    // catch comes before onEach, so after an error the flow simply completes and the success
    // handler is skipped.
    val appScriptFlow = flow<Map<String, Any?>> { emitAppScriptResult(executor = this@executeAppScriptWithCallbacks, info = appScriptInfo, withExtendedTimeout = false) }
        .catch { e -> handleAppScriptError(e, errorCallback) }
        .onEach { result -> handleAppScriptSuccess(result, successCallback) }
        .mapNotNull { it } // Ensure no null values
        .let { AppScriptConvertingFlow(it, typeRef) } // Convert values as they are collected
        .flowOn(dispatcher) // Upstream runs on the executor's dispatcher

    // Collecting with no action only drives the chain, and the converted values are discarded.
    appScriptFlow.collect()
}
