/*
 * Predicate that is true only when the element is a FooterBlockElement; null or any other type
 * yields false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.FooterBlockElement

class FeedTopicLambda75FooterBlockFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is FooterBlockElement

    companion object {
        val instance = FeedTopicLambda75FooterBlockFilter()
    }
}
