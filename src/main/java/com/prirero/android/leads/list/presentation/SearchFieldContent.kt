/*
 * Fills the app bar's title slot. When search is open, it shows a focusable search field bound to
 * the shared search text. Otherwise it shows the fragment title on one ellipsized line. Each edit
 * writes the new value into the text delegate. The search keyboard action hides the keyboard and
 * sends the text to the view model.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.ColorPalette
import app.branding.ComposeUtils
import app.i18n.TranslationProvider
import theme.searchFieldColor

internal class SearchFieldContent(
    private val fragment: LeadsListFragment,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val localColors: ColorPalette,
    private val trHelper: TranslationProvider,
    private val searchOpenDelegate: MutableState<Boolean>,
    private val searchTextDelegate: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        when (isSearchOpen(searchOpenDelegate)) {
            true -> {
                val s = searchTextValue(searchTextDelegate)
                // Remembered without keys, so it always writes into the delegate captured at first
                // composition.
                val onKeyboardActionsSearch: (s: String) -> Unit = remember { { value -> setSearchText(searchTextDelegate, value) } }
                val onAction: (String) -> Unit = remember(keyboardController, fragment) {
                    {
                        keyboardController?.hide()
                        // Reads the delegate when the action fires rather than using s, so the
                        // query sent is the latest text even though this lambda was remembered
                        // earlier.
                        fragment.viewModel.onSearch(searchTextValue(searchTextDelegate))
                    }
                }
                ComposeUtils.SearchField(
                    Modifier.focusRequester(focusRequester),
                    s,
                    onKeyboardActionsSearch,
                    onAction,
                    localColors.searchFieldColor,
                    trHelper.translate("leads.search_placeholder"),
                )
            }

            false -> {
                Text(
                    text = fragment.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
