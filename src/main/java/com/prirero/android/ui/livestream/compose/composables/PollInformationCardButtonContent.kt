/*
 * Draws the label of a poll information card's main button as text that spans the row's width.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal class PollInformationCardButtonContent(private val buttonText: String) {

    @Composable
    operator fun invoke(m0: RowScope) {
        // The label fills the button's width and is centred in it.
        val buttonModifier = Modifier.fillMaxWidth()
        // Because the text fills the width, TextAlign.Center centres the label across the whole
        // button.
        Text(this.buttonText, buttonModifier, textAlign = TextAlign.Center)
    }
}
