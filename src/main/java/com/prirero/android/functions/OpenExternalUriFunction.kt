/*
 * Opens the "uri" parameter in a custom tab by converting it to a bundle for the to_custom_tab
 * destination; with no uri parameter nothing happens, and a non-string value makes the cast throw.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.jnj.prirero.events.R
import app.branding.CommonUtils
import app.branding.ComposeUtils

class OpenExternalUriFunction : PrireRoFunction() {

    companion object {
        const val uriParameter = "uri"
    }

    override fun execute(fragment: Fragment) {
        parameters[uriParameter]?.run {
            val navController = ComposeUtils.findNavController(fragment)
            val args = CommonUtils.urlToBundle(this as String)
            navController.navigate(R.id.to_custom_tab, args, null)
        }
    }
}
