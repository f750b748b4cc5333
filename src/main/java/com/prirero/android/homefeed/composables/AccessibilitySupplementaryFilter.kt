/*
 * Type-check predicate that is true only for Supplementary values and false for null or other
 * types, shared via the companion instance.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.Supplementary

/**
 * Matches [Supplementary] instances.
 */
class AccessibilitySupplementaryFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is Supplementary
    }

    companion object {
        val instance: AccessibilitySupplementaryFilter = AccessibilitySupplementaryFilter()
    }
}
