package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

// Posts the app script and emits the result map; an error result is rethrown
internal suspend fun FlowCollector<Map<String, Any?>>.emitAppScriptResult(
    executor: AppScriptsExecutor,
    info: AppScriptInfo,
    withExtendedTimeout: Boolean
){
    val httpResult: NetworkResult<Any?> = executor.postAppScript(info, withExtendedTimeout)
    // An error is thrown rather than emitted, so it ends the flow and reaches the caller's catch
    // operator.
    when (httpResult) {
        is NetworkResult.Success -> emit(httpResult.data as Map<String, Any?>)
        is NetworkResult.Error -> throw httpResult.exception
        // A finished post never reports loading, so nothing is emitted for it.
        NetworkResult.Loading -> Unit
    }
}
