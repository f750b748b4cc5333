/*
 * Runs the script action behind a tapped button, reports the outcome to an OnResult listener, and
 * falls back to running appScriptInfo with callbacks when the button's action lacks a path or
 * params. While an action runs, the view's click listener is removed so further taps are ignored.
 * The listener is restored on error, on a null result, or 500 ms after a non-null result.
 */
package com.prirero.android.models

import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.services.AppContainer
import timber.log.Timber

/**
 * Every constructor argument is optional: the action path needs appScriptButton, and the fallback
 * needs only appScriptInfo.
 */
class AppScriptButtonClickListener(
        private val appScriptInfo: AppScriptInfo? = null,
        internal val blockInfo: BlockInfo<*, *>? = null,
        private val appScriptButton: AppScriptButton? = null,
        internal val viewHolder: BlockCreator.BlockViewHolder? = null,
        internal val listener: OnResult? = null,
) : View.OnClickListener {

    interface OnResult {
        fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?,
                      blockInfo: BlockInfo<*, *>?,
                      actions: List<AppScriptButton>)

        /**
         * blockInfo is non-null here, so errors reach the listener only when both listener and
         * blockInfo were supplied.
         */
        fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>)
    }

    override fun onClick(v: View) {
        try {
            if (!appScriptButton?.action?.getPath().isNullOrEmpty() && appScriptButton?.action?.params != null) {
                // Detaching the listener blocks double taps until the coroutine gives the click
                // back.
                v.setOnClickListener(null)
                AppContainer.scope.launch {
                    val appScriptsExecutor = AppContainer.appScriptsExecutorProvider()
                    // Only the first emitted value is used. After catch handles an error, the flow
                    // completes empty, so firstOrNull returns null and the else branch restores
                    // the listener a second time.
                    val result = appScriptsExecutor.executeAppScriptFlow<Any>(appScriptButton.action)
                            .catch { throwable ->
                                v.setOnClickListener(this@AppScriptButtonClickListener)
                                if (listener != null && blockInfo != null) {
                                    listener.onError(throwable, viewHolder, blockInfo)
                                }
                            }.firstOrNull()
                    // A null result skips onSuccess and gives the click back at once.
                    if (result != null) {
                        val mapper = JsonMapperProvider.getObjectMapper()
                        // A list result becomes follow-up buttons. A result that is neither a list
                        // nor a map calls no listener but is still re-enabled after the delay.
                        if (result is List<*>) {
                            val appScriptButtons: List<AppScriptButton> =
                                    mapper!!.convertValue(result, object : TypeReference<List<AppScriptButton>>() {})
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, appScriptButtons)
                        } else if (result is Map<*, *>) {
                            // A map result updates the button's label and icon
                            val mapped: Map<String, Any> =
                                    mapper!!.convertValue(result, object : TypeReference<Map<String, Any>>() {})
                            (mapped["label"] as? String)?.let { appScriptButton.label = it }
                            (mapped["icon_url"] as? String)?.let { appScriptButton.iconUrl = it }
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, emptyList())
                        }
                        v.postDelayed({ v.setOnClickListener(this@AppScriptButtonClickListener) }, 500)
                    } else {
                        v.setOnClickListener(this@AppScriptButtonClickListener)
                    }
                }

            } else {
                // Runs on the click thread, not in the coroutine, so exceptions thrown here reach
                // the catch below.
                appScriptInfo?.let { AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(it) }
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown
            Timber.e(e)
        }
    }

}
