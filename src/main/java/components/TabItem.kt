/*
 * Draws one tab whose icon and title are tinted by selection. A tap launches an animated pager
 * scroll in the given scope. The selected flag comes from the caller, not from pagerState.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.LeadColors

/**
 * One tab of a pager's tab row, taking [widthFraction] of the row: the icon and title, in the primary
 * colour while selected. Tapping it scrolls the pager to [index].
 */
@Composable
fun TabItem(
    iconRes: Int,
    title: String,
    scope: CoroutineScope,
    pagerState: PagerState,
    index: Int,
    selected: Boolean,
    widthFraction: Float,
    colors: LeadColors,
) {
    // The icon and title share one tint: primary when selected, textSecondary otherwise.
    val color = if (selected) colors.primary else colors.textSecondary
    // The scroll is launched in scope because animateScrollToPage suspends. The width fraction
    // applies to the space the tab row offers this tab.
    Tab(selected, { scope.launch { pagerState.animateScrollToPage(index) } }, Modifier.fillMaxWidth(widthFraction)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is 20dp, and its 8dp end padding forms the gap before the title.
            Icon(painterResource(iconRes), null, Modifier.padding(end = 8.dp).size(20.dp), tint = color)
            Text(title, color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}
