/*
 * Draws the two tabs of the leads pager: index 0 for my leads and index 1 for other leads. A tab
 * is selected when its index equals the pager's current page. Each tab shows its total from the
 * screen state as its icon, in the primary text colour when selected and the secondary colour
 * otherwise.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import theme.textPrimary
import theme.textSecondary
import app.branding.BlockThemeColors
import app.camera8.PagerTab
import app.ui.compose.ColorPalette
import kotlinx.coroutines.CoroutineScope
import text.StringTable
import app.i18n.TranslationProvider
import typography.TextWeight

internal class LeadsTabsItems(
    private val pagerState: PagerState,
    private val trHelper: TranslationProvider,
    private val scope: CoroutineScope,
    private val localColors: ColorPalette,
    private val screenState: LeadsListUiState,
) {
    @Composable
    operator fun invoke() {
        // Example: with currentPage 1, only the second tab is selected, so it shows
        // otherLeadsTotal in the primary colour while the first tab shows myLeadsTotal in the
        // secondary colour.
        repeat(2) { index ->
            val selectedTabIndex = pagerState.currentPage
            val isFirst = index == 0
            val isSelected = selectedTabIndex == index
            // The first tab's key comes from the string table lookup and the second tab's is a
            // literal key; the translation provider turns either key into the shown title.
            val tabName = trHelper.translate(if (isFirst) StringTable.get(1234) else "leads.other_leads")
            PagerTab(
                title = tabName,
                scope = scope,
                pagerState = pagerState,
                tabIndex = index,
                isSelected = isSelected,
                density = 0.5f,
                localColors = localColors,
                icon = {
                    val count = (if (isFirst) screenState.myLeadsTotal else screenState.otherLeadsTotal).toString()
                    Text(
                        text = count,
                        color = if (isSelected) localColors.textPrimary else localColors.textSecondary,
                        fontSize = BlockThemeColors.textSize(24),
                        fontWeight = TextWeight.prominent,
                    )
                },
            )
        }
    }
}
