/*
 * Type-check predicate that is true only for FooterActionElement values and false for null or
 * other types, reused through the companion instance.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.FooterActionElement

/**
 * Matches [FooterActionElement] instances.
 */
class AccessibilityFooterActionElementFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is FooterActionElement
    }

    companion object {
        val instance: AccessibilityFooterActionElementFilter = AccessibilityFooterActionElementFilter()
    }
}
