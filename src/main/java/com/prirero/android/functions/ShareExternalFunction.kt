/*
 * Hands the "params" map to ShareHelper for external sharing; errors are logged.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import timber.log.Timber

class ShareExternalFunction : PrireRoFunction() {

    @Suppress("UNCHECKED_CAST")
    override fun execute(fragment: Fragment) {
        try {
            // Only a Map passes the cast; a missing or non-map value makes the call do nothing.
            val params = parameters["params"] as? Map<String, Any>
            if (params != null) {
                ShareHelper().shareExternal(fragment, params)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
