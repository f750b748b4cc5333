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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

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
            // Multi-answer polls get a checkbox and others a radio button. Both are colored from
            // primary and foreground1, so they stay consistent.
            if (this@PollButtonContent.multiAnswer) {
                Checkbox(
                    checked = this@PollButtonContent.selected,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(localColors.primary.toULong()),
                        uncheckedColor = Color(localColors.foreground1.toULong())
                    )
                )
            } else {
                RadioButton(
                    selected = this@PollButtonContent.selected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(localColors.primary.toULong()),
                        unselectedColor = Color(localColors.foreground1.toULong())
                    )
                )
            }
            // A spacer of size 8 follows the control inside the same row.
            Spacer(Modifier.size(8.dp))
        }
    }
}
