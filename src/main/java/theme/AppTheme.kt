package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.compose.ColorPalette
import app.ui.compose.ThemePalettes

/** The palette of the event's theme; outside [AppTheme] the default palette. */
val LocalColorPalette = staticCompositionLocalOf<ColorPalette> { ThemePalettes.defaultPalette() }

/** Gives its content the palette built from the current theme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalColorPalette provides ThemePalettes.themePalette(currentComposer), content = content)
}
