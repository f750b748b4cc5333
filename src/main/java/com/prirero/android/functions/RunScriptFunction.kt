/*
 * Runs an app script named by the "path" parameter, passing the "params" map or an empty map; any
 * failure is logged.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import app.i18n.ValueConverter
import app.services.AppContainer
import timber.log.Timber

class RunScriptFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {

        // A missing path falls back to the default string.
        val path = ValueConverter.toStringOrDefault(parameters["path"], "")
        val suppliedParams = ValueConverter.toMap(parameters["params"])

        try {
            // The null check on path runs inside the try, so a null path is logged like any other
            // failure.
            AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(
                path!!,
                (suppliedParams as Map<String, Any?>?) ?: emptyMap()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
