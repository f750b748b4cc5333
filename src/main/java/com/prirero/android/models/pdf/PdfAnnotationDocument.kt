/*
 * Groups PdfAnnotation records under one document, with the JSON key _id bound to id.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No property has a default, so building one in Kotlin needs every field.
 */
data class PdfAnnotationDocument(
    @JsonProperty("_id")
    val id: String,
    @JsonProperty("parent_doc_id")
    val parentDocId: String,
    @JsonProperty("fp_owner")
    val fpOwner: String,
    @JsonProperty("fp_ext_id")
    val fpExternalId: String,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("fp_type")
    val fpType: String,
    @JsonProperty("annotations")
    val annotations: List<PdfAnnotation>
)
