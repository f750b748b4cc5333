/*
 * Suspend effect body, launched by the search bar, that requests focus for the search field's
 * requester when the search flag reads open.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestEffect(
    private val focusRequester: FocusRequester,
    private val searchOpenDelegate: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A closed search skips the request, so the effect does nothing.
        if (isSearchOpen(searchOpenDelegate)) {
            focusRequester.requestFocus()
        }
    }
}
