/*
 * Keeps a topic block's elements and answers content, inline-add, removal and update events with
 * copies holding a new element sequence, or with the same block when nothing matches. Elements are
 * located through matchesId, changed through withId, withData or IdMatchVisitor, and built by
 * FeedBlockMapper.
 */
package feed.blocks

import app.feed.elements.Element
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent

data class TopicBlock(
    override val id: String,
    override val data: Sequence<Element>,
    val theme: JsonNode,
    val blockAction: AppScriptInfo?,
    val feedAction: AppScriptInfo?,
    val shouldShowUserInitials: Boolean,
) : Block(id, data) {

    override fun withContentAndActionsUpdated(
        targetId: String,
        content: Map<String, Any?>?,
        actions: Map<String, Any?>?,
        objectMapper: ObjectMapper,
    ): Block {
        if (this.id == targetId) {
            // Null content throws at !! inside runCatching, so topicContent just becomes null
            // instead of aborting the update.
            val topicContent = runCatching { objectMapper.convertValue<TopicContent>(content!!) }.getOrNull()
            // Actions go under an "actions" key to fit MultipleActionBlockData; a failed
            // conversion returns the block unchanged.
            val actionData = runCatching {
                objectMapper.convertValue<MultipleActionBlockData<TopicContent>>(mapOf("actions" to actions))
            }.getOrNull() ?: return this
            val newElements = FeedBlockMapper.topicBlocks(topicContent, actionData.actions, shouldShowUserInitials)
            val newIds = newElements.map { it.id }
            // Elements rebuilt from the new content replace their previous versions
            val list = data.toMutableList()
            // Survivors keep their order and rebuilt ones go last: [a, b, c] with new [b, d] gives
            // [a, c, b, d].
            list.removeAll { it.id in newIds }
            list.addAll(newElements)
            return copy(data = list.asSequence())
        }
        // The target is not this block, so its elements are kept as they are.
        return copy(data = data.map(IdMatchVisitor(targetId, content, actions)))
    }

    override fun withInlineElementAdded(update: InlineBlockInfo, elementId: String): Block {
        // Skipping an existing match keeps repeated add events from duplicating the element.
        if (data.any { it.matchesId(elementId) }) return this
        // A null from the mapper leaves the block unchanged; otherwise the element is appended
        // last.
        val element = FeedBlockMapper.inlineBlock(
            update, shouldShowUserInitials, update.authorId
        ) ?: return this

        return copy(data = data.toMutableList().apply { add(element) }.asSequence())
    }

    override fun withElementRemoved(elementId: String): Block {
        // Only the first match is changed; indexOfFirst's -1 becomes null and leaves the block as
        // is.
        return data.indexOfFirst { it.matchesId(elementId) }
            .takeIf { it >= 0 }
            ?.let { index ->
                copy(data = data.toMutableList().apply {
                    // An element may only drop a nested part and stay, or go away entirely
                    val updated = data.elementAt(index).withId(elementId)
                    if (updated != null) set(index, updated) else removeAt(index)
                }.asSequence())
            } ?: this
    }

    override fun withElementUpdated(updates: Any, elementId: String): Block {
        // Same lookup as withElementRemoved, but the match is always replaced by its withData
        // result, never dropped.
        return data.indexOfFirst { it.matchesId(elementId) }
            .takeIf { it >= 0 }
            ?.let { index ->
                copy(data = data.toMutableList().apply {
                    set(index, data.elementAt(index).withData(updates, elementId))
                }.asSequence())
            } ?: this
    }
}
