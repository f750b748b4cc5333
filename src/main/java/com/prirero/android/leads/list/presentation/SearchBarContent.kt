/*
 * Builds the leads screen's top app bar. The title slot shows the search field or the screen
 * title, the navigation action moves up the fragment's navigation stack, and the action slot holds
 * the search toggle. An effect keyed on the search-open flag requests focus for the field whenever
 * that flag changes to open.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.compose.ColorPalette
import app.branding.ComposeStateFactory
import app.branding.ComposeUtils
import app.i18n.TranslationProvider
import theme.topBarColor
import theme.topBarContentColor

internal class SearchBarContent(
    private val localColors: ColorPalette,
    private val fragment: LeadsListFragment,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val trHelper: TranslationProvider,
    private val searchOpenDelegate: MutableState<Boolean>,
    private val searchTextDelegate: MutableState<String>,
    private val isInEmptyState: Boolean,
) {
    @Composable
    operator fun invoke() {
        // This is rebuilt on each recomposition with the current delegates, and the bar's title
        // lambda invokes it.
        val composableLambda = SearchFieldContent(fragment, focusRequester, keyboardController, localColors, trHelper, searchOpenDelegate, searchTextDelegate)
        val navigationIconColor = localColors.topBarColor
        val titleAlignment = localColors.topBarContentColor
        val onNavigateBack = remember(fragment) {
            {
                ComposeUtils.findNavController(fragment).navigateUp()
                // Returns Unit explicitly so the lambda is typed () -> Unit and does not yield
                // navigateUp's Boolean.
                Unit
            }
        }

        val actions = TopAppBarActions(isInEmptyState, fragment, keyboardController, searchOpenDelegate, searchTextDelegate)
        ComposeStateFactory.PrireRoTopAppBar(
            { composableLambda() },
            navigationIconColor,
            titleAlignment,
            onNavigateBack,
            actions = { actions(this) },
        )
        val onSearchAction = isSearchOpen(searchOpenDelegate)
        val onSearchActionEffect = remember { FocusRequestEffect(focusRequester, searchOpenDelegate) }
        // Keying on the boolean restarts the effect on every open and close. The effect ignores
        // the close case.
        LaunchedEffect(onSearchAction) { onSearchActionEffect(this) }
    }
}
