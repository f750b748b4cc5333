/*
 * Type-check predicate that is true only for the InlineBlock element type, imported under an
 * alias, and false for null or anything else.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.InlineBlock as InlineBlockElement

/**
 * Matches [InlineBlockElement] instances.
 */
class FeedCommentInlineBlockFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is InlineBlockElement
    }

    companion object {
        val instance: FeedCommentInlineBlockFilter = FeedCommentInlineBlockFilter()
    }
}
