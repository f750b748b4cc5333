/*
 * Draws the close icon for the poll information card, using the close drawable and a content
 * description from the string table.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.compose.ColorPalette
import com.jnj.prirero.events.R
import text.StringTable

internal class PollInformationCardCloseIcon(private val localColors: ColorPalette) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = StringTable.get(3786),
            tint = Color(this.localColors.foreground1.toULong())
        )
    }
}
