/*
 * Immutable toolbar colours plus the back button's content description.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color

data class ToolbarUiState(
    val bgColor: Color,
    val contentColor: Color,
    val backContentDescription: String,
)
