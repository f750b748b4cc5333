/*
 * Type-check predicate that is true only for Message2 values and false for null or other types,
 * shared via the companion.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.Message2

/**
 * Matches [Message2] instances.
 */
class FeedCommentMessage2Filter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is Message2
    }

    companion object {
        val instance: FeedCommentMessage2Filter = FeedCommentMessage2Filter()
    }
}
