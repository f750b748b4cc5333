/*
 * Holds lead details as one immutable value. It includes titles, metadata params, lookups, field
 * values keyed by name and draft entries. It also carries flags for editing, read-only mode,
 * completion, scanning and image upload. Every field has a default, so an empty instance exists
 * and changes go through copy().
 */
package com.prirero.android.leads.data

import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.leads.data.model.Lookup
import com.prirero.android.models.navdoc.WebViewNavDoc
import renvorio.RenvoRio

data class LeadDetailsState(
    val title: String = "",
    val actionTitle: String = "",
    val renvoRio: RenvoRio? = null,
    val metadataParams: List<MetadataParam> = emptyList(),
    val header: Map<String, Any> = emptyMap(),
    val lookups: List<Lookup> = emptyList(),
    val data: Map<String, String> = emptyMap(),
    val draftData: List<String> = emptyList(),
    val isEditProspect: Boolean = false,
    val isEditDraft: Boolean = false,
    val isReadOnlyMode: Boolean = false,
    val isComplete: Boolean = false,
    val id: String = "",
    val isProspectImagesUploadEnabled: Boolean = false,
    val isScannedByMe: Boolean = false,
    val webviewNavDoc: WebViewNavDoc? = null
)
