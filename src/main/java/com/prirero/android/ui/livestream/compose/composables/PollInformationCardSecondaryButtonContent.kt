/*
 * Draws the label of the poll information card's secondary button as centred text.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal class PollInformationCardSecondaryButtonContent(private val buttonText: String) {

    @Composable
    operator fun invoke(m0: RowScope) {
        // With no width modifier, the text wraps its content, so centring applies only within the
        // text's own width.
        Text(this.buttonText, textAlign = TextAlign.Center)
    }
}
