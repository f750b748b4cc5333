/*
 * Predicate that is true only for an InlineBlock element; null and every other type give false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.InlineBlock

class InlineComposableInlineBlockFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is InlineBlock

    companion object {
        val instance = InlineComposableInlineBlockFilter()
    }
}
