package com.prirero.android.attendancescanner.ui

import com.prirero.android.attendancescanner.metadata.MetadataParam

/**
 * A null searchResults, the default, is distinct from an empty result list.
 */
data class SearchTabState(
    val isSearching: Boolean,
    val searchableLabels: List<MetadataParam> = emptyList(),
    val searchLabels: List<MetadataParam> = emptyList(),
    val searchResults: List<ListPerson>? = null
)
