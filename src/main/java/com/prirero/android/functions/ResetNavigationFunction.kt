package com.prirero.android.functions

import androidx.fragment.app.Fragment
import c9.h_2
import com.prirero.android.PrireRoApplication
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import directions.CardBlockData2
import app.branding.NavDocArguments

class ResetNavigationFunction : UIPrireRoFunction() {

    /**
     * Navigates to the "nav_home" menu.
     */
    public override fun execute(fragment: Fragment) {
        val navController = h_2.b(fragment)
        // The current state's "nav_home" attribute becomes the NavDoc. Nothing here catches
        // errors, so conversion or navigation failures reach the caller.
        val aNavDoc = JsonMapperProvider.mapper().convertValue(
            PrireRoApplication.state.current().attributes["nav_home"], NavDoc::class.java
        )

        navController.p(
            CardBlockData2(aNavDoc), NavDocArguments.rootOptions()
        )
    }
}
