package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import theme.LocalColorPalette

/** The theme's palette as Compose colours, for the screens that draw with them directly. */
class PaletteColors(palette: ColorPalette) {
    val primary = Color(palette.primary.toULong())
    val onPrimary = Color(palette.onPrimary.toULong())
    val foreground1 = Color(palette.foreground1.toULong())
    val foreground2 = Color(palette.foreground2.toULong())
    val background1 = Color(palette.background1.toULong())
    val background2 = Color(palette.background2.toULong())
    val background3 = Color(palette.background3.toULong())
    val red = Color(palette.red.toULong())
    val orange = Color(palette.orange.toULong())
    val blue = Color(palette.blue.toULong())
}

/** The current theme palette ([LocalColorPalette]) read as [PaletteColors]. */
object LocalColors {
    val current: PaletteColors
        @Composable @ReadOnlyComposable get() = PaletteColors(LocalColorPalette.current)
}
