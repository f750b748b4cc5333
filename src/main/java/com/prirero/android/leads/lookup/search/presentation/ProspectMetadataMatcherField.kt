/*
 * Holds one metadata parameter with its entered value and can be parcelled; it is not completable,
 * not selected and has an empty validation message unless told otherwise.
 */
package com.prirero.android.leads.lookup.search.presentation

import android.os.Parcelable
import com.prirero.android.attendancescanner.metadata.MetadataParam
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProspectMetadataMatcherField(
    val metadataParam: MetadataParam,
    val value: String,
    val isCompletable: Boolean = false,
    val validationMessage: String = "",
    val isSelected: Boolean = false
) : Parcelable
