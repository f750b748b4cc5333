/*
 * Base type for feed blocks: every update hook returns the block unchanged by default, so a
 * subclass overrides only the updates it handles.
 */
package feed.blocks

import app.feed.elements.Element
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.modules.feed.InlineBlockInfo

/**
 * Subclasses override id and data as their own constructor properties.
 */
abstract class Block(open val id: String, open val data: Sequence<Element>) {

    open fun withContentAndActionsUpdated(
        targetId: String,
        content: Map<String, Any?>?,
        actions: Map<String, Any?>?,
        objectMapper: ObjectMapper,
    ): Block = this

    open fun withInlineElementAdded(update: InlineBlockInfo, elementId: String): Block = this
    open fun withElementRemoved(elementId: String): Block = this
    open fun withElementUpdated(updates: Any, elementId: String): Block = this
}
