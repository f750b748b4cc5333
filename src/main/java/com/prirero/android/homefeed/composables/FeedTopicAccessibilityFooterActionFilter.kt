/*
 * Predicate that is true only when the element is a FooterActionElement; null or any other type
 * yields false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.FooterActionElement

class FeedTopicAccessibilityFooterActionFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is FooterActionElement

    companion object {
        val instance = FeedTopicAccessibilityFooterActionFilter()
    }
}
