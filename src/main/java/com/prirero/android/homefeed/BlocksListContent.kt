/*
 * Acts as composable content invoked with an ActionsScope, a composer and an int, and passes a
 * click callback plus a remembered ScreenContentLambda over contentState to d0_2.a. The callback
 * is a DeferredAction over listState, model and holder. It is taken from T() and rebuilt only when
 * a check on those three returns true or T() gives BinTargetMode.empty.
 */
package com.prirero.android.homefeed

import app.ui.compose2.DeferredAction
import androidx.compose.material.d0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.i_2
import composition.BinTargetMode
import activation.accountlogin.ScreenContentLambda
import lambdas.ComposableLambdas
import androidx.compose.runtime.Composer as ComposerApi
import androidx.compose.runtime.State as StateHolder
import scope.ActionsScope
import app.search.ui.HomeFeedTabState

class BlocksListContent(
    val listState: HomeFeedTabState,
    val model: HomeFeedViewModel,
    val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    composition: i_2,
) : Function3<ActionsScope, ComposerApi?, Int, Unit> {
    val contentState: StateHolder = composition

    override fun invoke(
        p1: ActionsScope,
        p2: ComposerApi?,
        p3: Int,
    ) {
        p2 as d_2
        p2.e0(2079376811)
        // Uses or rather than || so every check runs even after an earlier one is true.
        val changed = p2.h(listState) or p2.j(model) or p2.j(holder)
        var onClick = p2.T()
        if (changed || onClick === BinTargetMode.empty) {
            onClick = DeferredAction(listState, model, holder, 2)
            p2.o0(onClick)
        }
        p2.s(false)
        d0_2.a(
            onClick as Function0<*>,
            null,
            false,
            null,
            ComposableLambdas.rememberLambda(-948292314, ScreenContentLambda(contentState, 12), p2),
            p2,
            24576,
            14,
        )
    }
}
