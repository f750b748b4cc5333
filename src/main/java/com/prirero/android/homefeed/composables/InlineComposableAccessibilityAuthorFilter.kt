/*
 * Predicate that is true only when the element is an AuthorElement; null or any other type yields
 * false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.AuthorElement

class InlineComposableAccessibilityAuthorFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is AuthorElement

    companion object {
        val instance = InlineComposableAccessibilityAuthorFilter()
    }
}
