/*
 * One-shot navigation events, each given a random UUID id when constructed, so the fragment can
 * report it consumed; that id is outside the data class fields, so equality ignores it.
 */
package com.prirero.android.leads.details.presentation

import java.util.UUID

sealed class LeadDetailsEvent(
    val id: String
) {
    data class NavigateToLookup(
        val lookupId: String
    ) : LeadDetailsEvent(UUID.randomUUID().toString())

    data class NavigateToImagePreview(
        val prospectId: String,
        val uri: String,
        val isLocal: Boolean
    ) : LeadDetailsEvent(UUID.randomUUID().toString())
}
