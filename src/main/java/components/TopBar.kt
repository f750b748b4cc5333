/*
 * Unlike AppTopBar, this bar always shows the back arrow and has no actions. Its default colours
 * read LocalColorPalette where TopBar is called, so they follow the surrounding palette.
 */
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

/** A toolbar in the given colours (the palette's toolbar colours by default): the caption and a back arrow. */
@Composable
fun TopBar(
    caption: String,
    backgroundColor: Color = Color(LocalColorPalette.current.toolbar.toULong()),
    contentColor: Color = Color(LocalColorPalette.current.onToolbar.toULong()),
    onBackPressed: () -> Unit,
) {
    TopAppBar(
        title = { Text(caption) },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // The arrow inherits contentColor from the bar, so it matches the caption.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}
