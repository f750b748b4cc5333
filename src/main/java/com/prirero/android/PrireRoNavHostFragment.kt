package com.prirero.android

import a9.t_2
import androidx.navigation.fragment.NavHostFragment
import callbacks.ViewNameProvider
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import text.StringTable

/**
 * [NavHostFragment] that also adds the [ChromeCustomTabsNavigator] to its controller.
 */
class PrireRoNavHostFragment : NavHostFragment(), ViewNameProvider {

    override fun onCreateNavHostController(navHostController: t_2) {
        super.onCreateNavHostController(navHostController)
        val context = context
        // The Custom Tabs navigator is added only when a context is attached, after the base class
        // has set up the controller.
        if (context != null) {
            navHostController.v.a(ChromeCustomTabsNavigator(context))
        }
    }

    override fun getViewName(): String {
        return StringTable.lookup(1016)
    }
}
