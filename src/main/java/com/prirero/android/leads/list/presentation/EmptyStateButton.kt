/*
 * Renders only the text of the empty-state button, translated from a fixed key in the palette's
 * onPrimary color; it has no click handling of its own.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import i18n.Translator
import app.ui.compose.ColorPalette

internal class EmptyStateButton(
    private val trHelper: Translator,
    private val localColors: ColorPalette
) {
    @Composable
    operator fun invoke() {
        Text(
            text = trHelper.translate(TRANSLATION_KEY_BUTTON),
            color = Color(localColors.onPrimary.toULong()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

    companion object {
        /**
         * Internal const, so code elsewhere in the module can use the same key.
         */
        internal const val TRANSLATION_KEY_BUTTON = "leads.empty_state.button"
    }
}
