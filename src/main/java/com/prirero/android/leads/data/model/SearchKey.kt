/*
 * Pairs a MetadataParam with a string value; Lookup holds a list of these.
 */
package com.prirero.android.leads.data.model

import com.prirero.android.attendancescanner.metadata.MetadataParam

data class SearchKey(
    val metadataParam: MetadataParam,
    val value: String
)
