/*
 * Type-check predicate that is true only for the ModeratorButtons element type, imported under an
 * alias, and false for null or other values.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.ModeratorButtons as ModeratorButtonsElement

/**
 * Matches [ModeratorButtonsElement] instances.
 */
class FeedCommentModeratorButtonsFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is ModeratorButtonsElement
    }

    companion object {
        val instance: FeedCommentModeratorButtonsFilter = FeedCommentModeratorButtonsFilter()
    }
}
