package com.prirero.android.attendancescanner

import com.prirero.android.attendancescanner.api.participants.SearchMatchingMode
import com.prirero.android.attendancescanner.metadata.MetadataParam

private fun MetadataParam.matchesSearch(searchMode: SearchMatchingMode, searchString: String, keywords: List<String>) =
    when (searchMode) {
        SearchMatchingMode.Exact -> searchString.equals(value, ignoreCase = true)

        SearchMatchingMode.Contains -> keywords.any { keyword ->
            value.contains(keyword, ignoreCase = true)
        }
    }
