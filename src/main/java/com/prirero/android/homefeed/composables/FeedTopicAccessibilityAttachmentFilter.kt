/*
 * Predicate that is true only when the element is an AttachmentElement; null or any other type
 * yields false.
 */
package com.prirero.android.homefeed.composables

import app.feed.elements.AttachmentElement

class FeedTopicAccessibilityAttachmentFilter : Function1<Any?, Boolean> {
    override operator fun invoke(element: Any?): Boolean = element is AttachmentElement

    companion object {
        val instance = FeedTopicAccessibilityAttachmentFilter()
    }
}
