/*
 * Turns the current theme palette into Compose colours. Each value of LeadColors wraps one palette
 * number in a Color, and several are aliases of those. LocalLeadColors.current builds a fresh
 * LeadColors from LocalColorPalette on every read, so a screen gets the nearest AppTheme palette
 * or else the default one.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette

/** The theme palette as Compose colours, under the names the lead and attendance screens use. */
class LeadColors(palette: ColorPalette) {
    val foreground2 = Color(palette.foreground2.toULong())
    val background1 = Color(palette.background1.toULong())
    val background2 = Color(palette.background2.toULong())
    val red = Color(palette.red.toULong())
    val orange = Color(palette.orange.toULong())
    val blue = Color(palette.blue.toULong())
    val primary = Color(palette.primary.toULong())
    val onPrimary = Color(palette.onPrimary.toULong())
    val foreground1 = Color(palette.foreground1.toULong())
    val background3 = Color(palette.background3.toULong())
    val background4 = Color(palette.background4.toULong())
    val background5 = Color(palette.background5.toULong())
    /**
     * These aliases reuse the Color built above, so background and tabRowBackground equal
     * background3, and textPrimary equals foreground1.
     */
    val background = background3
    val tabRowBackground = background3
    val textPrimary = foreground1
    val textSecondary = foreground2
    /**
     * Read through the ColorPalette extensions in LocalAppColors.kt, which give the toolbar
     * colours.
     */
    val topBarBackground = palette.toolbarBackground
    val topBarContent = palette.toolbarContent
}

/** The current palette ([LocalColorPalette]) read as [LeadColors]. */
object LocalLeadColors {
    val current: LeadColors
        /**
         * It only reads a composition local, which is why it can be ReadOnlyComposable.
         */
        @Composable @ReadOnlyComposable get() = LeadColors(LocalColorPalette.current)
}
