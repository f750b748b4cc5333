/*
 * Draws the live session's tab row. LiveStreamTab wraps a Material Tab whose click animates the
 * shared pager to the tab's index. TabTitle and MaterialIcon colour their content with the same
 * tabColor rule, so a selected tab's title and icon both switch to primary.
 */
package tabs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The colour a tab's title and icon take: primary when selected, else the second foreground. */
private fun tabColor(selected: Boolean, colors: ColorPalette): Color =
    Color((if (selected) colors.primary else colors.foreground2).toULong())

/** One tab of the live session's tab row; a click scrolls the pager to its page. */
@Composable
fun LiveStreamTab(
    scope: CoroutineScope,
    pagerState: PagerState,
    index: Int,
    selected: Boolean,
    widthFraction: Float,
    colors: ColorPalette,
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
) {
    // Passing both content colours lets the Tab tint its content by selection. TabTitle still sets
    // its own colour explicitly.
    Tab(
        selected = selected,
        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
        modifier = Modifier.fillMaxWidth(widthFraction),
        text = text,
        icon = icon,
        selectedContentColor = tabColor(true, colors),
        unselectedContentColor = tabColor(false, colors),
    )
}

/**
 * Shows a tab title on a single line, semibold when the tab is selected.
 */
@Composable
fun TabTitle(text: String, selected: Boolean, colors: ColorPalette, modifier: Modifier) {
    Text(
        text,
        modifier = modifier,
        color = tabColor(selected, colors),
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        maxLines = 1,
    )
}

/**
 * Shows a decorative tab icon with no content description, tinted like its title.
 */
@Composable
fun MaterialIcon(icon: Int, selected: Boolean, iconColor: ColorPalette) {
    Icon(painterResource(icon), contentDescription = null, tint = tabColor(selected, iconColor))
}
