/*
 * Type-check predicate for filtering feed elements: it returns true only for AttachmentElement,
 * false for null or any other value, and is shared through one companion instance.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.AttachmentElement

/**
 * Matches [AttachmentElement] instances.
 */
class AccessibilityAttachmentElementFilter : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input is AttachmentElement
    }

    companion object {
        val instance: AccessibilityAttachmentElementFilter = AccessibilityAttachmentElementFilter()
    }
}
