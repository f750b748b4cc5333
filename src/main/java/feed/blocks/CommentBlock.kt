package feed.blocks

import app.feed.elements.Element
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent

/**
 * Every with* method returns this or a copy and never changes data in place.
 */
data class CommentBlock(
    override val id: String,
    override val data: Sequence<Element>,
    val theme: JsonNode,
    val blockAction: AppScriptInfo?,
    val feedAction: AppScriptInfo?,
    val shouldShowUserInitials: Boolean,
    val authorId: String?
) : Block(id, data) {
    override fun withContentAndActionsUpdated(
        targetId: String,
        contents: Map<String, Any?>?,
        actions: Map<String, Any?>?,
        objectMapper: ObjectMapper
    ): Block {
        // Only the block whose id equals targetId is rebuilt; other blocks map their elements and
        // return a copy.
        return if (id == targetId) {
            // Null or unconvertible contents give a null commentContent instead of stopping the
            // update.
            val commentContent = contents?.let {
                runCatching {
                    objectMapper.convertValue<CommentContent>(it)
                }.getOrNull()
            }
            // Actions are wrapped under "actions" so they convert as MultipleActionBlockData; null
            // actions pass through as a null value.
            val actionsResult =
                runCatching {
                    objectMapper.convertValue<MultipleActionBlockData<CommentContent>>(
                        mapOf("actions" to actions)
                    )
                }.getOrNull()
            // If the actions fail to convert, the block stays unchanged even when contents
            // converted.
            if (actionsResult == null) {
                return this
            }
            val newData =
                FeedBlockMapper.commentBlocks(
                    commentContent,
                    actionsResult.actions,
                    shouldShowUserInitials
                )

            // drop existing elements of the same types as the new ones before appending them
            val newClasses = newData.map { it::class.java }
            // Removal compares exact runtime classes, so subclasses survive. If newData holds one
            // element of class X, every existing X is dropped and the new one is appended at the
            // end.
            val mutableList = data.toMutableList()
            mutableList.removeAll { newClasses.contains(it.javaClass) }
            mutableList.addAll(newData)

            // create new enumerical and return new Comment Block
            copy(data = mutableList.asSequence())
        } else {
            // The sequence is lazy, so the visitor runs only when data is iterated.
            val blocks = data.map(IdMatchVisitor(targetId, contents, actions))
            copy(data = blocks)
        }
    }

    override fun withInlineElementAdded(
        update: InlineBlockInfo,
        elementId: String
    ): Block {
        // Check if this block already contains an element matching elementId
        // If so, return the block unchanged.
        if (data.any { element ->
                element.matchesId(elementId)
            }) {
            // An existing match means a duplicate insert leaves the block as it is.
            return this
        }

        // Uses the update's authorId, not this block's. A null result leaves the block unchanged.
        return FeedBlockMapper.inlineBlock(update, shouldShowUserInitials, update.authorId)?.let { element ->
            val mutableList = data.toMutableList()
            mutableList += element
            copy(data = mutableList.asSequence())
        } ?: this
    }

    /**
     * Only the first match is handled. The element is dropped only when withId returns null;
     * otherwise its replacement keeps the same position.
     */
    override fun withElementRemoved(elementId: String): Block {
        val index =
            data.indexOfFirst {
                it.matchesId(elementId)
            }

        // abort if no element matches elementId
        if (index < 0) return this

        val mutableList = data.toMutableList()
        val element = data.elementAt(index).withId(elementId)
        if (element != null) {
            // replace the element at index with its updated version
            mutableList[index] = element
        } else {
            // withId returned null, so the element is removed
            mutableList.removeAt(index)
        }
        // create new enumerical and return new Comment Block
        return copy(data = mutableList.asSequence())
    }

    override fun withElementUpdated(
        updates: Any,
        elementId: String
    ): Block {
        val index =
            data.indexOfFirst {
                it.matchesId(elementId)
            }

        // abort if no element matches elementId
        if (index < 0) return this

        val mutableList = data.toMutableList()
        // The withData result always replaces the element; this path never removes it.
        val updatedElement = data.elementAt(index).withData(updates, elementId)
        mutableList[index] = updatedElement

        // create new enumerical and return new Comment Block
        return copy(data = mutableList.asSequence())
    }
}
