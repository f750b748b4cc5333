package com.prirero.android.attendancescanner.ui

import com.prirero.android.attendancescanner.metadata.MetadataParam

/**
 * A null serpScreenResults, the default, is distinct from an empty result list.
 */
data class SearchTabState(
    val isLoading: Boolean,
    val searchableLabels: List<MetadataParam> = emptyList(),
    val searchLabels: List<MetadataParam> = emptyList(),
    val serpScreenResults: List<ListPerson>? = null
)
