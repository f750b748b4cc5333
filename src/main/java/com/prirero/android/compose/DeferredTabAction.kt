/*
 * A zero-argument function object whose work is picked at invoke time from mutable. With 0 it
 * launches, in the given CoroutineScope, the call h on a PagerState with index. With any other
 * value it moves focus from a String identifier through a FocusHandle, passing index as the field
 * length. Both arguments are typed Any? and cast only when invoked, so a pair that does not match
 * the mode throws ClassCastException then.
 */
package com.prirero.android.compose

import androidx.compose.foundation.pager.PagerState

import com.prirero.android.compose.formcomponents.moveFocusForLength

import focus.FocusHandle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action chosen by [mutable]: 0 moves the pager to [index], any other value moves the input focus.
 */
class DeferredTabAction(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val index: Int,
    private val mutable: Int,
) : () -> Unit {

    override fun invoke() {
        when (mutable) {
            0 -> {
                val scope = firstArg as CoroutineScope
                val pagerState = secondArg as PagerState
                // The pager call runs inside a launched coroutine, so invoke returns before it
                // finishes.
                scope.launch { pagerState.h(index) }
            }

            else -> {
                val inputIdentifier = firstArg as String
                val focusRequester = secondArg as FocusHandle
                inputIdentifier.moveFocusForLength(
                    focusRequester = focusRequester,
                    fieldLength = index
                )
            }
        }
    }
}
