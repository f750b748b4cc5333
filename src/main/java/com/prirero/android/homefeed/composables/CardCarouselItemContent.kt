/*
 * Draws one card of a lazy carousel: invoke picks the CardBlock at the index, builds a spoken
 * description from its 1-based position and the size of collectionSequence, and passes the card,
 * the caller's content and that text to CarouselCard. A modifier chain gives the card a shadow,
 * spacing, minimum height, width and background. cardBackground reads the contrast-mode flag from
 * a composition local, so invoke only works inside composition.
 */
package com.prirero.android.homefeed.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import feed.blocks.CardBlock
import cards.CarouselCard
import com.prirero.android.helpers.ThemeHelper
import app.services.AppContainer
import strings.StringDecoder
import app.ui.compose.ColorPalette
import app.search.ui.LocalContrastModeHelper

/**
 * Item content of the card carousel: renders the card at the given index, described by its position among all cards
 */
class CardCarouselItemContent(
    val items: List<CardBlock>,
    val collectionSequence: Sequence<*>,
    val content: @Composable () -> Unit,
    val itemSpacingDp: Float,
    val colors: ColorPalette,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index is outside items, so the caller's item count
        // must match this list.
        val item = items[index]
        // collectionSequence is counted again on every recomposition; for index 2 and five
        // elements the text reads 3, the translated word, then 5.
        val contentDescription =
            "${index + 1} ${AppContainer.getInstance().translate(StringDecoder.decode(5206))} ${collectionSequence.count()}"
        // Used for the shadow; cardBackground builds its own matching 8dp rounded shape.
        val shape = RoundedCornerShape(8.dp)

        // Modifiers apply outer to inner: the end padding sits outside the background and leaves
        // an 8dp gap after each card, while the horizontal padding sits inside it and insets the
        // content; itemSpacingDp sets the card width.
        CarouselCard(
            item,
            content,
            Modifier
                .shadow(
                    elevation = 8.dp,
                    shape = shape,
                    clip = false,
                    ambientColor = Color.Black.copy(alpha = 0.15f),
                    spotColor = Color.Black.copy(alpha = 0.15f),
                )
                .padding(end = 8.dp)
                .defaultMinSize(minHeight = 116.dp)
                .width(itemSpacingDp.dp)
                .cardBackground(
                    item = item,
                    colors = colors,
                )
                .padding(horizontal = 8.dp)
                .semantics(mergeDescendants = false) {},
            contentDescription,
        )
    }

    // In contrast mode the palette colour is used, otherwise the card's own background colour with the palette as fallback
    @Composable
    private fun Modifier.cardBackground(item: CardBlock, colors: ColorPalette) = background(
        color = when (LocalContrastModeHelper.current.isEnabled) {
            // Contrast mode ignores the card's theme so the palette colour always wins.
            true -> colors.background3
            // The fallback ARGB goes first; if the theme has no background_color entry, null is
            // passed as the colour text.
            false -> Color(
                ThemeHelper.getInstance().parseColorOrDefault(
                    colors.background3.toArgb(),
                    item.theme["background_color"]?.asText(),
                ),
            )
        },
        shape = RoundedCornerShape(8.dp),
    )
}
