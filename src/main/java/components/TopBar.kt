package components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.LocalColorPalette

/** A toolbar in the palette's toolbar colours: the caption and a back arrow. */
@Composable
fun TopBar(caption: String, onBackPressed: () -> Unit) {
    val palette = LocalColorPalette.current
    TopAppBar(
        title = { Text(caption) },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = Color(palette.toolbar.toULong()),
        contentColor = Color(palette.onToolbar.toULong()),
    )
}
