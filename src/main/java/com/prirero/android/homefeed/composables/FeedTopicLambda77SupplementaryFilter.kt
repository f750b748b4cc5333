/*
 * Predicate that is true only for a Supplementary element; null and every other type give false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.Supplementary

class FeedTopicLambda77SupplementaryFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is Supplementary

    companion object {
        val instance = FeedTopicLambda77SupplementaryFilter()
    }
}
