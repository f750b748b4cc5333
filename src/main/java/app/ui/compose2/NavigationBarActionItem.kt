package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.prirero.android.models.actions.NavigationBarAction

/**
 * One navigation bar action's icon, 24x24, tinted with the palette's toolbar content colour and
 * tagged with the action's path. The Kotlin form of the decompiled NavigationBarActionItem.java,
 * which stays listed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NavigationBarActionItem(action: NavigationBarAction, palette: ColorPalette, icon: Painter) {
    Image(
        icon,
        contentDescription = action.title,
        modifier = Modifier.size(24.dp).semantics { testTagsAsResourceId = true }.testTag(action.getPath()),
        colorFilter = ColorFilter.tint(Color(palette.onToolbar.toULong()), BlendMode.SrcIn),
    )
}
