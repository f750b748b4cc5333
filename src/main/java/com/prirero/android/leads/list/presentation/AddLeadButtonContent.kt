package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composer

/**
 * Renders the add-lead button only when the list is not in its empty state.
 */
internal class AddLeadButtonContent(
    private val isInEmptyState: Boolean,
    private val fragment: LeadsListFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (!isInEmptyState) {
            fragment.AddLeadButton(composer, 0)
        }
    }
}
