package theme

import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette

/** The event theme's palette under the name the screens read it by. */
val LocalAppColors = LocalColorPalette

/** The palette's surface background, white unless the theme says otherwise. */
val ColorPalette.background: Color get() = Color(background3.toULong())

/** The colour of text and icons on [background]. */
val ColorPalette.content: Color get() = Color(foreground1.toULong())

/** Text on [background]: the palette's first and second foreground. */
val ColorPalette.textPrimary: Color get() = Color(foreground1.toULong())
val ColorPalette.textSecondary: Color get() = Color(foreground2.toULong())

/** A checked box or highlight (the primary colour) and an unchecked or disabled one (background5). */
val ColorPalette.accent: Color get() = Color(primary.toULong())
val ColorPalette.muted: Color get() = Color(background5.toULong())

/** The toolbar's background and content colours. */
val ColorPalette.toolbarBackground: Color get() = Color(toolbar.toULong())
val ColorPalette.toolbarContent: Color get() = Color(onToolbar.toULong())

/** Content on a filled colour such as green: the palette's onPrimary. */
val ColorPalette.onGreen: Color get() = Color(onPrimary.toULong())

/** The top app bar's background and content colours: the toolbar colours. */
val ColorPalette.topBarColor: Color get() = toolbarBackground
val ColorPalette.topBarContentColor: Color get() = toolbarContent

/** The filled background of a search field: the palette's background1. */
val ColorPalette.searchFieldColor: Color get() = Color(background1.toULong())
