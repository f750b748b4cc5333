/*
 * Fills the top bar title slot. It draws a SearchInput when the holder has search and pressState
 * shows search as active; otherwise it draws the fragment's title through e1_2.b. The search
 * branch combines a focus modifier over focusRequester with semantics properties and shows
 * stateHolder.searchText. It writes each edit back into stateHolder.searchText and builds a clear
 * action from scrollState and onBack. Each callback is taken from T() and is rebuilt and passed to
 * o0 only when its inputs call for it.
 */
package com.prirero.android.homefeed

import androidx.compose.material.e1_2
import androidx.compose.runtime.d_2
import androidx.compose.ui.focus.f_2
import app.feed.InputActionHandler
import composition.BinTargetMode
import helpers.SharedHelpers
import modifiers.ModifierRoot
import androidx.compose.runtime.Composer as ComposerApi
import androidx.compose.runtime.MutableState as MutableStateHolder
import search.SearchInput
import semantics.SemanticsModifiers
import app.search.ui.HomeFeedTabState

class TopBarTitleContent(
    val stateHolder: HomeFeedComposeFragment.BlocksListStateHolder,
    val fragment: HomeFeedComposeFragment,
    val focusRequester: f_2,
    val scrollState: HomeFeedTabState,
    val onBack: Function0<*>,
    val color: Long,
    val pressState: MutableStateHolder,
) : Function2<ComposerApi?, Int, Unit> {
    override fun invoke(p1: ComposerApi?, p2: Int) {
        val composer = p1 as d_2
        // When the bit test on p2 matches and J() is true, only Y() runs, and neither the title
        // nor the search input is drawn.
        if ((p2 and 3) == 2 && composer.J()) {
            composer.Y()
        } else {
            if (stateHolder.hasSearch && HomeFeedComposeFragment.isSearchActive(pressState)) {
                composer.e0(1092764615)
                val focusModifier = androidx.compose.ui.focus.a_2.e(ModifierRoot.instance, focusRequester)
                composer.e0(-380386391)
                val rememberedProperties = composer.T()
                val empty = BinTargetMode.empty
                // The semantics callback comes from SharedHelpers.rememberCallback only when T()
                // gives BinTargetMode.empty. Unlike the two callbacks below, it has no dependency
                // checks.
                val semanticsProperties = (
                    if (rememberedProperties === empty) SharedHelpers.rememberCallback(15, composer)
                    else rememberedProperties
                    ) as Function1<*, *>
                composer.s(false)
                val m1 = SemanticsModifiers.applySemantics(focusModifier, false, semanticsProperties)
                val searchText = stateHolder.searchText
                composer.e0(-380382544)
                val holderChanged = composer.j(stateHolder)
                var onSearchChanged = composer.T()
                // The lambda is rebuilt when j(stateHolder) returns true or nothing was stored, so
                // edits go into the holder it captured.
                if (holderChanged || onSearchChanged === empty) {
                    onSearchChanged = { q: String -> stateHolder.searchText = q }
                    composer.o0(onSearchChanged)
                }
                composer.s(false)
                composer.e0(-380380054)
                // Using or instead of || keeps both h checks running. The clear action depends
                // only on scrollState and onBack.
                val clearChanged = composer.h(scrollState) or composer.h(onBack)
                var clearSearch = composer.T()
                if (clearChanged || clearSearch === empty) {
                    clearSearch = InputActionHandler(1, scrollState, onBack)
                    composer.o0(clearSearch)
                }
                composer.s(false)
                SearchInput.render(
                    m1,
                    searchText,
                    null,
                    onSearchChanged as Function1<*, *>,
                    clearSearch as Function1<*, *>,
                    color,
                    null,
                    0L,
                    null,
                    composer,
                    0,
                    452,
                )
                composer.s(false)
            } else {
                composer.e0(1092638631)
                e1_2.b(
                    fragment.title,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    3120,
                    120830,
                )
                composer.s(false)
            }
        }
    }
}
