/*
 * Holds a rectangle as the float coordinates of its lower-left and upper-right corners, read from
 * snake_case JSON keys.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

data class PdfRect(
    @JsonProperty("lower_left_y")
    val lowerLeftY: Float,
    @JsonProperty("upper_right_y")
    val upperRightY: Float,
    @JsonProperty("lower_left_x")
    val lowerLeftX: Float,
    @JsonProperty("upper_right_x")
    val upperRightX: Float,
)
