/*
 * Immutable holder for three colour lists and two single colours, compared by value.
 */
package com.prirero.android.ui.livestream.compose

import androidx.compose.ui.graphics.Color

internal data class LiveStreamColors(
    val content: List<Color>,
    val background: List<Color>,
    val extras: List<Color>,
    val primary: Color,
    val onPrimary: Color,
)
