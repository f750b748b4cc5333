/*
 * Draws the close drawable as an icon tinted with the palette's foreground1 color, which is turned
 * from its raw value into a Compose Color. Its content description is looked up through aa_2.a
 * with a fixed number.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ef.aa_2
import app.ui.compose.ColorPalette

internal class HighlightedQuestionCardCloseIcon(
    private val localColors: ColorPalette
) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = com.jnj.prirero.events.R.drawable.close),
            contentDescription = aa_2.a(3913),
            tint = Color(localColors.foreground1.toULong())
        )
    }
}
