/*
 * Predicate that is true only when the element is a ModeratorButtons; null or any other type
 * yields false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.ModeratorButtons

class FeedTopicLambda75ModeratorButtonsFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is ModeratorButtons

    companion object {
        val instance = FeedTopicLambda75ModeratorButtonsFilter()
    }
}
