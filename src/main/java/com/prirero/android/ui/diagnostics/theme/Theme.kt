/*
 * Styles the diagnostics screens with Material theming. DiagnosticsTheme picks the dark or light
 * palette and wraps the content in MaterialTheme, together with the Shapes and Typography defined
 * alongside it.
 */
package com.prirero.android.ui.diagnostics.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.services.AppContainer

/**
 * Sets every color slot explicitly, with dark backgrounds and light text on them.
 */
private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200,
    secondaryVariant = Teal200,
    background = Color(0xFF121212),
    surface = Color(0xFF121212),
    error = Color(0xFFCF6679),
    onPrimary = Color.Black,
    onSecondary = Color.Black,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.Black
)

/**
 * Only sets primary, primaryVariant and secondary; all other slots keep the lightColors defaults.
 */
private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200,
)

/**
 * When darkTheme is not passed, the contrast-mode helper from AppContainer is asked on each call.
 */
@Composable
fun DiagnosticsTheme(darkTheme: Boolean = AppContainer.contrastModeHelperProvider().isDarkModeEnabled(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
