/*
 * Draws the list icon from LeadIcons, with its content description taken from StringTable and its
 * tint taken from ContrastModeHelper.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composable
import text.StringTable

@Composable
fun LeadsListFragmentIconLambda() {
    androidx.compose.material.Icon(
        imageVector = icons.LeadIcons
            .getListIcon(),
        contentDescription = StringTable.get(1841),
        tint = androidx.compose.ui.graphics.Color(
            (com.prirero.android.helpers.ContrastModeHelper.getColorForFeedPostButton()).toInt()
        )
    )
}
