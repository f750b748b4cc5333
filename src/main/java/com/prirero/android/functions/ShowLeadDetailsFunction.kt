/*
 * Turns this function's parameters into a NavDoc of navtype "lead_details" and navigates to the
 * lead details screen. The bundle carries the NavDoc and the raw parameters.
 */
package com.prirero.android.functions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.jnj.prirero.events.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import androidx.navigation.fragment.findNavController

/**
 * Shows the lead details.
 */
class ShowLeadDetailsFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // If reading the parameters throws or gives null, an empty map is used instead.
        val args = runCatching { parameters }.getOrNull() ?: mapOf()
        val arguments = args.toMutableMap()

        // Overwrites any "navtype" already present in the parameters.
        arguments["navtype"] = "lead_details"
        val mNavDoc = JsonMapperProvider.mapper().convertValue(arguments, NavDoc::class.java)
        val navController = fragment.findNavController()
        // The bundle gets the original parameters, not the copy with "navtype" added.
        navController.navigate(
            R.id.to_fragment_lead_details,
            bundleOf(
                "nav_doc" to mNavDoc,
                BUNDLE_PARAMS to parameters
            ),
            null
        )
    }

    companion object {

        /**
         * Same key string as ShowUniversalCaptureFunction.BUNDLE_PARAMS, so the two screens read
         * parameters under one key.
         */
        const val BUNDLE_PARAMS = "UNIVERSAL_CAPTURE_PARAMS"
    }
}
