/*
 * Holds one immutable snapshot of the lead details screen, including identity, loading and access
 * flags, header data, and optional form, tab and event state.
 */
package com.prirero.android.leads.details.presentation

import app.capture.ProspectHeader
import renvorio.RenvoRio

/**
 * As a data class it compares by value and offers copy for changing single fields.
 */
data class LeadDetailsUiState(
    val id: String,
    val loading: Boolean,
    val title: String,
    val actionTitle: String,
    val renvoRio: RenvoRio?,

    val prospectHeader: ProspectHeader?,
    val isImageUploadEnabled: Boolean,
    val isReadOnly: Boolean,
    val isDraft: Boolean,
    val isScannedByMe: Boolean,
    val bannerInfo: BannerInfo?,

    val formUiState: FormUiState? = null,
    val completeProfileTabState: CompleteProfileTabState? = null,

    val events: List<LeadDetailsEvent> = emptyList(),
)
