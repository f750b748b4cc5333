/*
 * Copies the parameters, sets navtype "native_session_scanner" and takes "_id" from "sessionId",
 * then converts them to a NavDoc and opens the session scanner. The bundle carries only the
 * NavDoc.
 */
package com.prirero.android.functions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.jnj.prirero.events.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import androidx.navigation.fragment.findNavController

class ShowSessionAttendanceFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val arguments = parameters.toMutableMap()

        arguments["navtype"] = "native_session_scanner"
        // A missing "sessionId" stores null under "_id", replacing any "_id" the parameters had.
        arguments["_id"] = parameters["sessionId"]

        val mNavDoc =
            JsonMapperProvider.mapper().convertValue(arguments, NavDoc::class.java)
        // Nothing here catches errors, so mapper or navigation failures reach the caller.
        val navController: NavController = fragment.findNavController()

        navController.navigate(
            R.id.to_fragment_native_session_scanner, bundleOf(
                "nav_doc" to mNavDoc
            ),
            null
        )
    }
}
