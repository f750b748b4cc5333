/*
 * Type-check predicate that is true only for ContextualMenuElement values and false for null or
 * other types, reused through the companion instance.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.ContextualMenuElement

/**
 * Matches [ContextualMenuElement] instances.
 */
class FeedCommentContextualMenuFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is ContextualMenuElement
    }

    companion object {
        val instance: FeedCommentContextualMenuFilter = FeedCommentContextualMenuFilter()
    }
}
