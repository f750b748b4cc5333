/*
 * Input for the Profile tab: metadata params (empty by default), a string-keyed data map, OCR
 * strings and lookups; a non-null instance in the screen state makes the Profile tab appear.
 */
package com.prirero.android.leads.details.presentation

import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.leads.data.model.Lookup

data class CompleteProfileTabState(
    val params: List<MetadataParam> = listOf(),
    val data: Map<String, Any>,
    val ocrData: List<String>,
    val lookups: List<Lookup>
)
