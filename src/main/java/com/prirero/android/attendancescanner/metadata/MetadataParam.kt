/*
 * Parcelable field entry holding the key, display label, rendered value, type and optional
 * required flag.
 */
package com.prirero.android.attendancescanner.metadata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetadataParam(
    val key: String,
    val keyName: String,
    val value: String,
    val metadataType: MetadataType?,
    val required: Boolean? = null
) : Parcelable
