/*
 * Type-check predicate that is true only for FooterBlockElement values and false for null or other
 * types, reused through the companion instance.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.FooterBlockElement

/**
 * Matches [FooterBlockElement] instances.
 */
class FeedCommentFooterBlockElementFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is FooterBlockElement
    }

    companion object {
        val instance: FeedCommentFooterBlockElementFilter = FeedCommentFooterBlockElementFilter()
    }
}
