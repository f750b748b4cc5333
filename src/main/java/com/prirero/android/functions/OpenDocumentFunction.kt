/*
 * Runs the "openDocument" app script with the function's parameters, or an empty map when there
 * are none, and logs any exception instead of throwing it.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import app.services.AppContainer
import timber.log.Timber

class OpenDocumentFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val executor: AppScriptsExecutor = AppContainer.appScriptsExecutorProvider()
            executor.executeAppScriptWithCallbacks("openDocument", parameters ?: emptyMap())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
