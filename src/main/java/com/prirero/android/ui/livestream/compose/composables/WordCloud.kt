/*
 * Renders voted words as a cloud: each entry becomes a tinted single-line Text whose font size
 * scales between 12 and 24 sp with its votes and whose colour comes from the parsed palette by
 * text length. WordCloud works out the palette and vote range once per input, emits one child per
 * entry into a Layout, and leaves placement to WordCloudMeasurePolicy, which uses toRect and
 * isOutOfBounds to test candidate positions.
 */
package com.prirero.android.ui.livestream.compose.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.math.max

@Composable
fun WordCloud(
    list: List<WordCloudEntry> = emptyList(),
    colors: List<String>,
) {
    // An empty colour list falls back to a black-only palette, so the modulo in toComposable never
    // divides by zero; each string is parsed with opaque black passed as the default.
    val colorCodes = remember(colors) {
        colors
            .ifEmpty { null }
            ?.map { color ->
                Color(
                    ThemeHelper.getInstance()
                        .parseColorOrDefault(0xFF000000.toInt(), color)
                )
            }
            ?: listOf(Color.Black)
    }
    // With an empty list both bounds are 0, and no children are emitted.
    val maxVotes = remember(list) { list.maxOfOrNull { it.votes } ?: 0 }
    val minVotes = remember(list) { list.minOfOrNull { it.votes } ?: 0 }

    Layout(
        content = {
            list.map {
                // Every entry gets 24 sp as the largest and 12 sp as the smallest font size.
                it.toComposable(colorCodes, 24.0, 12.0, maxVotes.toDouble(), minVotes.toDouble())
            }
        },
        measurePolicy = remember { WordCloudMeasurePolicy },
    )
}

fun Rect.isOutOfBounds(constraintWidth: Int, constraintHeight: Int): Boolean {
    // Edges are compared against the layout size, so a word touching the border exactly still
    // counts as inside.
    return left < 0f || right > constraintWidth || top < 0f || bottom > constraintHeight
}

@SuppressLint("ComposableNaming")
@Composable
fun WordCloudEntry.toComposable(
    colors: List<Color>,
    maxSize: Double,
    minSize: Double,
    maxRepetitions: Double,
    minRepetitions: Double,
) {
    // The colour depends only on text length, so equal-length words share a colour: length 5 with
    // 3 colours gives index 2.
    val color = remember(text.length) {
        colors[text.length % colors.size]
    }
    // With votes 2 to 10, a 6-vote entry gets 12 × 4/8 + 12 = 18 sp; if all votes are equal, the
    // divisor is clamped to 1 and every word gets 12 sp.
    Text(
        text = text,
        modifier = Modifier
            .padding(4.dp)
            .background(
                color = color.copy(alpha = 0.2f),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(4.dp)
            .horizontalScroll(rememberScrollState()),
        color = color,
        // Font size grows linearly from minSize to maxSize with the entry's share of votes
        fontSize = ((maxSize - minSize) * ((votes - minRepetitions) / max(1.0, maxRepetitions - minRepetitions)) + minSize).sp,
        maxLines = 1,
    )
}

/**
 * The rectangle's top-left corner is the placement position, and it extends by the measured width
 * and height.
 */
fun Placeable.toRect(x: Int, y: Int): Rect {
    return Rect(
        Offset(x.toFloat(), y.toFloat()),
        Offset((x + width).toFloat(), (y + height).toFloat())
    )
}
