package app.camera8

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.ui.compose.ColorPalette
import androidx.compose.ui.graphics.Color
import theme.LeadColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One tab of a pager's tab row: tapping it scrolls the pager to [pageIndex]. It takes [widthFraction]
 * of the row; the title (and the optional [iconRes], or [icon] given its colour, before it) is blue while selected.
 */
@Composable
fun PagerTab(
    title: String,
    scope: CoroutineScope,
    pagerState: PagerState,
    pageIndex: Int,
    isSelected: Boolean,
    widthFraction: Float,
    colors: LeadColors,
    iconRes: Int?,
    modifier: Modifier,
    icon: @Composable (Color) -> Unit = { if (iconRes != null) Icon(painterResource(iconRes), null, Modifier.padding(end = 4.dp), tint = it) },
) {
    val color = if (isSelected) colors.blue else colors.foreground2
    Tab(isSelected, { scope.launch { pagerState.animateScrollToPage(pageIndex) } }, modifier.fillMaxWidth(widthFraction)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            icon(color)
            Text(title, color = color, fontSize = 14.sp, fontWeight = FontWeight(500))
        }
    }
}

/**
 * One tab of a pager's tab row in the palette's colours: tapping it scrolls the pager to [tabIndex].
 * It takes [density] of the row's width; [icon] comes before the title, which is blue while selected.
 */
@Composable
fun PagerTab(
    title: String,
    scope: CoroutineScope,
    pagerState: PagerState,
    tabIndex: Int,
    isSelected: Boolean,
    density: Float,
    localColors: ColorPalette,
    icon: @Composable () -> Unit,
) = PagerTab(title, scope, pagerState, tabIndex, isSelected, density, LeadColors(localColors), null, Modifier) { Box(Modifier.padding(end = 4.dp)) { icon() } }
