package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.compose.ColorPalette
import app.branding.ComposeStateFactory
import app.branding.NavigationUtils
import app.i18n.TranslationProvider
import lambdas.ComposableLambdas

internal class SearchBarContent(
    private val localColors: ColorPalette,
    private val fragment: LeadsListFragment,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val trHelper: TranslationProvider,
    private val searchOpenDelegate: MutableState<Boolean>,
    private val searchTextDelegate: MutableState<String>,
    private val isInEmptyState: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The title slot swaps between the search field and the plain title, based on
        // searchOpenDelegate.
        val composableLambda = ComposableLambdas.composableLambda(673596728, SearchFieldContent(fragment, focusRequester, keyboardController, localColors, trHelper, searchOpenDelegate, searchTextDelegate), composer)
        val navigationIconColor = localColors.topBarColor
        val titleAlignment = localColors.topBarContentColor
        // The back icon pops the navigation stack. The Boolean from navigateUp is dropped.
        val onNavigateBack = remember(fragment) {
            {
                NavigationUtils.findNavController(fragment).navigateUp()
                Unit
            }
        }

        ComposeStateFactory.PrireRoTopAppBar(
            composableLambda,
            navigationIconColor,
            titleAlignment,
            onNavigateBack,
            null,
            0.0F,
            null,
            ComposableLambdas.composableLambda(1158675751, TopAppBarActions(isInEmptyState, fragment, keyboardController, searchOpenDelegate, searchTextDelegate), composer),
            composer,
            12582918,
            112,
        )
        // Keying the effect on the open flag relaunches it each time search opens or closes, so
        // the field takes focus on every opening.
        val onSearchAction = isSearchOpen(searchOpenDelegate)
        // The effect object is remembered, so only a change of the open flag restarts the effect.
        val onSearchActionEffect = remember { FocusRequestEffect(focusRequester, searchOpenDelegate) }
        LaunchedEffect(onSearchAction, onSearchActionEffect)
    }
}
