/*
 * Draws the selection indicator at the start of a poll answer button. A checkbox is used for
 * multi-answer polls and a radio button for single-answer polls, followed by a fixed gap.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import theme.accent
import theme.content

/**
 * Row content of a poll button: a checkbox for multi-answer polls or a radio button otherwise,
 * followed by a spacer.
 */
internal class PollButtonContent(
    private val multiAnswer: Boolean,
    private val selected: Boolean,
    private val localColors: ColorPalette
) {

    @Composable
    operator fun invoke(column: AnimatedVisibilityScope) {
        Row(Modifier) {
            if (this@PollButtonContent.multiAnswer) {
                // A null onCheckedChange leaves the checkbox without its own click handling. Its
                // ticked state comes only from the selected value passed to the constructor.
                Checkbox(
                    checked = this@PollButtonContent.selected,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = localColors.accent,
                        uncheckedColor = localColors.content
                    )
                )
            } else {
                RadioButton(
                    selected = this@PollButtonContent.selected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = localColors.accent,
                        unselectedColor = localColors.content
                    )
                )
            }
            // This keeps an 8 dp gap between the indicator and whatever follows it in the row.
            Spacer(Modifier.size(8.dp))
        }
    }
}
