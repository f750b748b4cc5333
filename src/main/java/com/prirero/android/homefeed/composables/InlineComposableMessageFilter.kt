/*
 * Predicate that is true only for a Message2; null and every other type give false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.Message2

class InlineComposableMessageFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is Message2

    companion object {
        val instance = InlineComposableMessageFilter()
    }
}
