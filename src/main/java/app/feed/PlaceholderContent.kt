/*
 * A lazy-list item that shows a centered progress spinner in the palette's primary color while
 * content loads.
 */
package app.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.LocalColorPalette

/**
 * The full width plus 64 dp of vertical padding gives the spinner a visible block at its list
 * position.
 */
val PlaceholderContent: @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier.fillMaxWidth().padding(vertical = 64.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The palette comes from the composition local, so the color follows whichever palette is
        // provided above.
        CircularProgressIndicator(color = Color(LocalColorPalette.current.primary.toULong()))
    }
}
