/*
 * Converts the app attribute "nav_home" into a NavDoc with the shared JSON mapper and navigates to
 * it with root navigation options. No exception is caught, so a conversion or navigation failure
 * reaches the caller.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoApplication
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import directions.NavDocDirections
import app.branding.NavDocArguments

class ResetNavigationFunction : UIPrireRoFunction() {

    /**
     * Navigates to the "nav_home" menu.
     */
    public override fun execute(fragment: Fragment) {
        val navController = fragment.findNavController()
        val aNavDoc = JsonMapperProvider.mapper().convertValue(
            PrireRoApplication.instance.attributes["nav_home"], NavDoc::class.java
        )

        navController.navigate(
            NavDocDirections(aNavDoc), NavDocArguments.rootOptions()
        )
    }
}
