/*
 * Draws the close icon for the secondary poll information card. It uses the same drawable and
 * foreground1 tint as the main close icon.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.compose.ColorPalette
import com.jnj.prirero.events.R
import text.StringTable

internal class PollInformationCardSecondaryCloseIcon(private val localColors: ColorPalette) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = StringTable.get(7320),
            tint = Color(this.localColors.foreground1.toULong())
        )
    }
}
