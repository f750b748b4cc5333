/*
 * Compose functions that draw the rows of a side menu: a section header, item and tab-bar rows, a
 * profile row and a sync row. Each one looks up a theme JsonNode for its RowRenderType, merged
 * with the row's own rowThemeOverride, and reads colors and font sizes from it through ViewStyler,
 * using LocalColorPalette colors when the theme gives none. renderItemRow, renderTabBarItemRow and
 * renderSyncRow all draw their main line through renderRow, and buildTextStyle turns a named theme
 * sub-node into a TextStyle. The palette, the theme inputs and the contrast helper come from
 * composition locals, so these functions only work inside a composition that provides them.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.i18n.ViewStyler
import coil.compose.rememberAsyncImagePainter
import app.services.AppContainer
import app.ui.compose.ActivationPagePreviews
import app.util.CommonUtils
import theme.LocalColorPalette
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.ui.inflaters.BaseRowInflater

@Composable
fun renderHeaderRow(row: HeaderRow) {
    val colors = LocalColorPalette.current
    val previewState = ActivationPagePreviews.loadingState.current
    val contrastMode = ActivationPagePreviews.errorState.current
    // This lookup is not wrapped in remember, unlike in renderRow, so it runs again on every
    // recomposition.
    val themeNode = ThemeHelper.getInstance().defaultTheme.getRow(
        RowRenderType.SpotManSectionHeaderRow,
        previewState,
        row.rowThemeOverride
    )
    // In dark contrast mode the palette's background1 is used directly; otherwise the theme's
    // background is used, with palette background3 as the fallback. The !! means the resolver must
    // return a color for this path.
    val backgroundColor = if (contrastMode.isDark()) {
        Color(colors.background1.toULong())
    } else {
        Color(ViewStyler.resolveBackgroundColor(themeNode, android.graphics.Color.valueOf(colors.background3))!!)
    }
    Row(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = row.title,
            modifier = Modifier
                .padding(start = 16.dp)
                .semantics { heading() },
            fontWeight = FontWeight.SemiBold,
            style = buildTextStyle("title", themeNode!!, Color(colors.foreground2.toULong()).toArgb())
        )
    }
}

@Composable
fun renderItemRow(
    row: ItemRow,
    hasImage: Boolean,
    hasDateRange: Boolean,
    onClick: () -> Unit
) {
    renderRow(row.title, row.badge, row.imgUrl, row.rowThemeOverride, hasImage, hasDateRange, onClick)
}

@Composable
fun renderTabBarItemRow(
    row: TabBarItemRow,
    hasImage: Boolean,
    hasDateRange: Boolean,
    onClick: () -> Unit
) {
    renderRow(row.title, row.badge, row.imgUrl, row.rowThemeOverride, hasImage, hasDateRange, onClick)
}

@Composable
fun renderRow(
    title: String,
    badge: String?,
    imageUrl: String?,
    rowThemeOverride: JsonNode,
    hasImage: Boolean,
    hasDateRange: Boolean = false,
    onClick: () -> Unit = {}
) {
    val previewState = LocalColorPalette.current
    val previewState2 = ActivationPagePreviews.loadingState.current
    val previewState3 = ActivationPagePreviews.readyState.current

    // The row theme and title style are resolved once per composition
    val themeNode = remember {
        previewState3.defaultTheme.getRow(
            RowRenderType.SpotManItemRow,
            previewState2,
            rowThemeOverride
        )
    }
    val titleStyle = remember { buildTextStyle("title", themeNode!!, Color(previewState.foreground1.toULong()).toArgb()) }

    val rowBackground = Color(
        ViewStyler.resolveBackgroundColor(themeNode, android.graphics.Color.valueOf(previewState.background3))!!
    )
    // The whole column is drawn at 0.1 opacity when hasImage is true and fully opaque otherwise.
    Column(
        modifier = Modifier
            .background(rowBackground)
            .alpha(if (hasImage) 0.1f else 1.0f)
    ) {
        // The open hint is used as the click label only when hasImage is false, which is also the
        // only case in which a tap calls onClick.
        val imageContentDescription: String? = if (!hasImage) {
            AppContainer.userSessionService.translate("accessibility.open_hint")
        } else null

        Row(
            modifier = Modifier
                .background(rowBackground)
                .clickable(
                    onClickLabel = imageContentDescription,
                    onClick = { if (!hasImage) onClick() }
                )
                .padding(start = 16.dp, end = 16.dp)
                .height(72.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(end = 16.dp)) {
                // The icon is drawn only for a non-null, non-empty URL, which goes through
                // CommonUtils.resolveUrl and is loaded asynchronously by Coil.
                imageUrl?.takeIf { it.isNotEmpty() }?.let {
                    // The icon is tinted only when hasDateRange is set, the icons_color node
                    // exists with enabled true (a missing flag counts as false) and it has a
                    // color. For example, {"icons_color":{"enabled":true,"color":"#FF0000"}} tints
                    // the icon red, and a color string that cannot be parsed falls back to white.
                    val colorFilterObj: ColorFilter? = if (hasDateRange) {
                        val imageNode = ViewStyler.resolveThemeNode(
                            if (themeNode.has("image_view")) themeNode.path("image_view") else themeNode
                        )
                        val iconsColorNode = imageNode.path("icons_color")
                        val iconsColor: Int? = if (imageNode.has("icons_color") &&
                            iconsColorNode.path("enabled").asBoolean(false) &&
                            iconsColorNode.has("color")
                        ) {
                            val colorStr = iconsColorNode.path("color").asText("#000000")
                            ViewStyler.themeHelper.parseColorOrDefault(android.graphics.Color.WHITE, colorStr)
                        } else {
                            null
                        }
                        iconsColor?.let { color -> ColorFilter.tint(Color(color)) }
                    } else {
                        null
                    }
                    Image(
                        painter = rememberAsyncImagePainter(CommonUtils.resolveUrl(it)),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        colorFilter = colorFilterObj
                    )
                }

                // A null, non-numeric, zero or negative badge hides it: "3" shows 3, while "abc"
                // and "-2" both become 0 or less and draw nothing.
                val badgeToRender = badge?.toIntOrNull() ?: 0
                if (badgeToRender > 0) {
                    // The badge font size comes from the badge node of the loadingState local, not
                    // the row theme; its color comes from the row theme's font_color, with white
                    // as the fallback.
                    val badgeWide = ViewStyler.getFontSize(ViewStyler.resolveNode("badge", previewState2))
                    val badgeStyle = TextStyle(
                        color = Color(
                            previewState3.parseColorOrDefault(
                                android.graphics.Color.WHITE,
                                themeNode.path("font_color").asText()
                            )
                        ),
                        fontSize = badgeWide?.sp ?: TextUnit.Unspecified
                    )
                    // The badge circle defaults to the palette red; an inset_color in the badge
                    // sub-node, or in the row theme if there is none, replaces it.
                    val insetDefault = android.graphics.Color.valueOf(previewState.red)
                    val badgeNode = ViewStyler.resolveThemeNode(
                        if (themeNode.has("badge")) themeNode.path("badge") else themeNode
                    )
                    val insetColor: Int = if (badgeNode.has("inset_color")) {
                        val insetStr = badgeNode.path("inset_color").asText()
                        ViewStyler.themeHelper.parseColorOrDefault(insetDefault.toArgb(), insetStr)
                    } else {
                        insetDefault.toArgb()
                    }
                    // Compose gives the explicit fontSize = 10.sp priority over badgeStyle's size,
                    // so only the style's color takes effect unless the parameter is removed.
                    Text(
                        text = badgeToRender.toString(),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(Color(insetColor), CircleShape)
                            .padding(horizontal = 4.dp),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        style = badgeStyle
                    )
                }
            }

            // weight(1f) gives the title all the width left after the icon box; here too the
            // explicit 18.sp overrides the size in titleStyle.
            Text(
                text = title,
                modifier = Modifier.weight(1.0f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = titleStyle
            )
        }
    }
}

@Composable
fun renderProfileRow(row: ProfileRow, hasImage: Boolean, onProfileClick: () -> Unit, onOtherEventsClick: () -> Unit, hasDateRange: Boolean) {
    val previewState = ActivationPagePreviews.loadingState.current
    // Resolved once without keys, like the theme in renderRow, so later changes to the override
    // are ignored.
    val previewState2 = remember {
        ThemeHelper.getInstance().defaultTheme.getRow(
            RowRenderType.SpotManNewProfileRow,
            previewState,
            row.rowThemeOverride
        )
    }
    val previewState3 = LocalColorPalette.current
    val titleStyle = buildTextStyle("title", previewState2!!, Color(previewState3.foreground1.toULong()).toArgb())
    val subtitleStyle = buildTextStyle("subtitle", previewState2, Color(previewState3.foreground2.toULong()).toArgb())

    val contrastHelper = ActivationPagePreviews.errorState.current
    // Dark appearance uses the contrast helper's Background2, with white as the fallback; every
    // other appearance uses a fixed ARGB constant.
    val otherMenuBg = if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark) {
        Color(contrastHelper.getColor(ContrastModeColor.Background2, android.graphics.Color.WHITE))
    } else {
        Color(0xD9F7F7F7)
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(otherMenuBg)
    ) {
        // otherEvents is only attached to a composable when hasDateRange is true; when it is false
        // the reference stays unused.
        val (profile, otherEvents) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(profile) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .alpha(if (hasImage) 0.1f else 1.0f)
                .clickable(onClick = onProfileClick)
                .padding(16.dp)
        ) {
            Text(text = row.title, style = titleStyle)
            Text(text = row.subtitle, style = subtitleStyle)
        }
        if (hasDateRange) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(otherEvents) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(onClick = onOtherEventsClick)
                    .padding(16.dp)
            )
        }
    }
}

@Composable
fun renderSyncRow(row: SyncRow, hasImage: Boolean, onClick: () -> Unit) {
    val colors = LocalColorPalette.current
    val previewState = ActivationPagePreviews.loadingState.current
    val themeNode = remember {
        BaseRowInflater.themeHelper.defaultTheme.getRow(
            RowRenderType.SpotManItemRow,
            previewState,
            row.rowThemeOverride
        )
    }
    // The first two appearances use fixed colors, the third one the row theme
    val backgroundColor = when (AppContainer.contrastModeHelperProvider().appearance.ordinal) {
        0 -> Color.White
        1 -> Color.Black
        2 -> Color(ViewStyler.resolveBackgroundColor(themeNode, android.graphics.Color.valueOf(colors.background3))!!)
        else -> throw NoWhenBranchMatchedException()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(backgroundColor)
    )
    // No badge is passed and renderRow's hasImage is false, so this row is always fully opaque and
    // clickable; this function's hasImage goes into the hasDateRange slot and so controls icon
    // tinting.
    renderRow(row.title, null, row.imgUrl, row.rowThemeOverride, false, hasImage, onClick)
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label is the translated sync.last_update text, a single space, then
        // row.lastUpdateDate as it stands.
        val lastUpdateLabel = ActivationPagePreviews.emptyState.current.translate("sync.last_update") + " " + row.lastUpdateDate
        // The text color comes from the title node of the loadingState local, with palette
        // foreground1 as the fallback.
        val titleNode = ViewStyler.resolveFontColor(
            ViewStyler.resolveNode("title", previewState),
            android.graphics.Color.valueOf(colors.foreground1)
        )!!
        Text(text = lastUpdateLabel, color = Color(titleNode), fontSize = 12.sp)
    }
}

/**
 * The third argument is the ARGB fallback for the font color, not a size. When the node has no
 * font size, the size is left Unspecified, so the Text falls back to its own fontSize or the
 * inherited one.
 */
private fun buildTextStyle(nodeKey: String, previewState: JsonNode, fontSizeSp: Int): TextStyle {
    val localNode = ViewStyler.resolveNode(nodeKey, previewState)
    val fontSizeDouble = ViewStyler.getFontSize(localNode)
    val fontSize = fontSizeDouble?.sp ?: TextUnit.Unspecified
    val color = Color(ViewStyler.resolveFontColor(localNode, android.graphics.Color.valueOf(fontSizeSp))!!)
    return TextStyle(color = color, fontSize = fontSize)
}
