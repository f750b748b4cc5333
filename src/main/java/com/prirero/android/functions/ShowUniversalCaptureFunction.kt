/*
 * Copies the parameters, sets navtype "universal_capture", converts them to a NavDoc and navigates
 * to the universal capture screen. The bundle holds the NavDoc and the original parameters under
 * BUNDLE_PARAMS. Nothing is caught, so failures reach the caller.
 */
package com.prirero.android.functions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.jnj.prirero.events.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import androidx.navigation.fragment.findNavController

/**
 * Shows the universal capture screen.
 */
class ShowUniversalCaptureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Works on a copy, so the parameters placed under BUNDLE_PARAMS do not get the "navtype"
        // entry.
        val arguments = parameters.toMutableMap()
        arguments["navtype"] = "universal_capture"

        val mNavDoc =
            JsonMapperProvider.mapper().convertValue(arguments, NavDoc::class.java)
        val navController: NavController = fragment.findNavController()

        navController.navigate(
            R.id.to_fragment_universal_capture, bundleOf(
                "nav_doc" to mNavDoc,
                BUNDLE_PARAMS to parameters
            ),
            null
        )
    }

    companion object {

        /**
         * Same key string as ShowLeadDetailsFunction.BUNDLE_PARAMS.
         */
        const val BUNDLE_PARAMS = "UNIVERSAL_CAPTURE_PARAMS"
    }
}
