package theme

import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette

/** The event theme's palette under the name the screens read it by. */
val LocalAppColors = LocalColorPalette

/** The palette's surface background, white unless the theme says otherwise. */
val ColorPalette.background: Color get() = Color(background3.toULong())

/** The colour of text and icons on [background]. */
val ColorPalette.content: Color get() = Color(foreground1.toULong())
