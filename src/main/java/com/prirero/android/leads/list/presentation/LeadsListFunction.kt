/*
 * Wraps one of two deferred calls as a one-argument function, chosen by the constructor used. Kind
 * 1 builds a clapping view from a text, flag and ObjectRef. Any other kind renders leads list
 * content from a PagingStateHolder and a fragment.
 */
package com.prirero.android.leads.list.presentation

import android.content.Context
import androidx.compose.foundation.lazy.e_2
import com.prirero.android.ui.livestream.compose.composables.createClappingView
import kotlin.jvm.internal.Ref
import paging.compose.PagingStateHolder

class LeadsListFunction private constructor(
    val kind: Int,
    val flag: Boolean,
    val firstArg: Any?,
    val secondArg: Any?,
) : (Any?) -> Any? {

    constructor(state: PagingStateHolder, fragment: LeadsListFragment, flag: Boolean) : this(0, flag, state, fragment)

    constructor(text: String, flag: Boolean, ref: Ref.ObjectRef<*>) : this(1, flag, text, ref)

    override fun invoke(p1: Any?): Any? {
        // Casts are unchecked, so p1 must be a Context for kind 1 and an e_2 otherwise; a mismatch
        // throws ClassCastException.
        return when (kind) {
            1 -> createClappingView(firstArg as String, flag, secondArg as Ref.ObjectRef<*>, p1 as Context)
            else -> LeadsListFragment.leadsListContent(firstArg as PagingStateHolder, secondArg as LeadsListFragment, flag, p1 as e_2)
        }
    }

}
