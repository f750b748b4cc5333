package com.prirero.android.leads.lookup.search.presentation

import androidx.compose.runtime.Composable

// Composable lambda with no content.
internal object LeadLookupFragmentLambda1 {

    /**
     * Held in a singleton so every caller shares this one lambda instance.
     */
    val lambda1: @Composable () -> Unit = {}
}
