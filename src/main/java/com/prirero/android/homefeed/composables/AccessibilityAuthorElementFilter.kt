/*
 * Type-check predicate that is true only for AuthorElement values and false for null or anything
 * else, exposed as one shared instance.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.AuthorElement

/**
 * Matches [AuthorElement] instances.
 */
class AccessibilityAuthorElementFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is AuthorElement
    }

    companion object {
        val instance: AccessibilityAuthorElementFilter = AccessibilityAuthorElementFilter()
    }
}
