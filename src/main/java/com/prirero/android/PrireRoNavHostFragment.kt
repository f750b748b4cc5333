/*
 * Navigation host fragment that registers a ChromeCustomTabsNavigator on each controller it
 * creates and reports a string-table entry as its view name.
 */
package com.prirero.android

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import app.lambdas.PdfViewCallbacks
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import text.StringTable

/**
 * [NavHostFragment] that also adds the [ChromeCustomTabsNavigator] to its controller.
 */
class PrireRoNavHostFragment : NavHostFragment(), PdfViewCallbacks {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        val context = context
        // The navigator is added only while the fragment has a context; otherwise the controller
        // keeps only its default navigators.
        if (context != null) {
            navHostController.navigatorProvider.addNavigator(ChromeCustomTabsNavigator(context))
        }
    }

    override fun getViewName(): String {
        return StringTable.lookup(1016)
    }
}
