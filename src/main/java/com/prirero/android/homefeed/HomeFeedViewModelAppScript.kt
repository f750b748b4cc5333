/*
 * Runs an app script for one block element and writes its first result into the home feed state. A
 * script error is logged and ends the flow with no value, so the state is left as it was.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import text.StringTable
import timber.log.Timber

suspend fun HomeFeedViewModel.runAppScript(
    appScript: AppScriptInfo,
    blockId: String,
    elementKey: String
) {
    // Results are untyped, so a result that is not a map still reaches the update, because result
    // is then null.
    appScriptsExecutor.executeAppScriptFlow<Any>(appScript)
        .catch { e ->
            Timber.d(StringTable.get(3796) + e)
        }
        .firstOrNull()?.let { jsonObject ->
            val result = jsonObject as? Map<*, *>
            // Blocks are only updated when the script did not report "ok" = true
            if (result?.get("ok") != true) {
                val currentState = uiState
                uiState = currentState.copy(
                    data = uiState.data?.map { blockInfo ->
                        if (blockInfo.id == blockId) {
                            // Each block whose id matches is replaced, and all other blocks keep
                            // their instance.
                            blockInfo.withElementUpdated(
                                jsonObject,
                                elementKey
                            )
                        } else {
                            blockInfo
                        }
                    }
                )
            }
        }
}
