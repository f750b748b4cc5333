/*
 * Holds one PDF page annotation for Jackson, mapping snake_case JSON keys such as quad_points,
 * pos_x and highlighted_text onto Kotlin properties; only page, type and timestamp lack defaults.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL drops the nullable rect and note positions when unset, while defaulted fields such as
 * the red color are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PdfAnnotation(
    @JsonProperty("page")
    val page: Int,
    @JsonProperty("quad_points")
    val quadPoints: List<QuadPoints> = listOf(),
    @JsonProperty("type")
    val type: String,
    @JsonProperty("timestamp")
    val timeStamp: Long,
    @JsonProperty("highlighted_text")
    val highlightedText: String = "",
    @JsonProperty("rect")
    val highlightPdfRect: PdfRect? = null,
    @JsonProperty("pos_x")
    val notePosX: Float? = null,
    @JsonProperty("pos_y")
    val notePosY: Float? = null,
    @JsonProperty("contents")
    val contents: String = "",
    @JsonProperty("color")
    val color: String = "#ff0000"
)
