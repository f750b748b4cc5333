/*
 * Models leads that Jackson reads from JSON with keys such as _id and scanned_by, in two variants
 * of a sealed base. MyLead and OtherLead each re-declare the shared fields under their JSON names
 * and pass the values up to the base. MyLead adds is_complete and a selection flag, and OtherLead
 * adds a representative. Both variants are Serializable.
 */
package com.prirero.android.leads.list.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import ef.aa_2
import java.io.Serializable

sealed class Lead(
    open val id: String,
    open val representation: String = aa_2.a(862),
    open val representationLine2: String? = null,
    open val representationImage: String? = null,
    open val scannedBy: String? = null,
    @JsonProperty("is_draft") open val isDraft: Boolean? = null
) {

    companion object {
        const val SCANNED_BY_ME = "me"
        const val SCANNED_BY_OTHERS = "others"
    }

    /**
     * isDraft is not passed to the base constructor, but reads still reach this override.
     * isSelected has no JSON name and defaults to false.
     */
    data class MyLead(
        @JsonProperty("_id") override val id: String,
        @JsonProperty("_representation") override val representation: String = "",
        @JsonProperty("_representation_line2") override val representationLine2: String? = null,
        @JsonProperty("_representation_image") override val representationImage: String? = null,
        @JsonProperty("scanned_by") override val scannedBy: String,
        @JsonProperty("is_draft") override val isDraft: Boolean? = null,
        @JsonProperty("is_complete") val isComplete: Boolean? = null,
        val isSelected: Boolean = false
    ) : Lead(
        id,
        representation,
        representationLine2,
        representationImage,
        scannedBy
    ),
        Serializable

    /**
     * Unlike MyLead, representation has no Kotlin default to fall back on when _representation is
     * absent.
     */
    data class OtherLead(
        @JsonProperty("_id") override val id: String,
        @JsonProperty("_representation") override val representation: String,
        @JsonProperty("_representation_line2") override val representationLine2: String? = null,
        @JsonProperty("_representation_image") override val representationImage: String? = null,
        @JsonProperty("scanned_by") override val scannedBy: String,
        @JsonProperty("is_draft")  override val isDraft: Boolean? = null,
        @JsonProperty val representative: String? = null
) : Lead(
        id,
        representation,
        representationLine2,
        representationImage,
        scannedBy
    ),
        Serializable
}
