/*
 * Shows the fragment's add-lead button only when the leads list is not in its empty state.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composable

internal class AddLeadButtonContent(
    private val isInEmptyState: Boolean,
    private val fragment: LeadsListFragment,
) {
    @Composable
    operator fun invoke() {
        if (!isInEmptyState) {
            fragment.AddLeadButton()
        }
    }
}
