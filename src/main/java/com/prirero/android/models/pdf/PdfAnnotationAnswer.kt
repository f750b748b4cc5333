/*
 * Maps a JSON reply with an id and a status onto named properties.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

data class PdfAnnotationAnswer(
    @JsonProperty("id")
    val documentId: String,
    @JsonProperty("status")
    val documentStatus: String
)
