/*
 * Shows a full-screen centred spinner tinted with the primary colour of the palette read from a
 * composition local.
 */
package com.prirero.android.ui.livestream.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.LocalColorPalette

@Composable
internal fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The ULong constructor of Color takes the packed colour value as is, so primary must
        // already hold that packed form.
        CircularProgressIndicator(
            color = Color(LocalColorPalette.current.primary.toULong())
        )
    }
}
