/*
 * Holds nested feed elements as a lazy sequence and returns rebuilt copies when an id is removed
 * or new data arrives. Incoming data takes one of three paths: a labelled map updates one matching
 * child, a single InlineBlockInfo replaces the nested blocks with one mapped block, and anything
 * else is converted by Jackson into a list that replaces nested blocks and load-more actions.
 */
package app.feed.elements

import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import feed.blocks.FeedBlockMapper

data class InlineBlock(
    val data: Sequence<Element>,
    override val id: String,
    val action: AppScriptInfo? = null,
    val shouldShowUserInitials: Boolean,
    val authorId: String? = null
) : Element() {

    /**
     * True when this block or any nested child, searched recursively, reports the id.
     */
    override fun matchesId(id: String): Boolean {
        return super.matchesId(id) || data.any { element -> element.matchesId(id) }
    }

    // Drops the element with the given id, either this block itself or a nested child.
    override fun withId(id: String): Element? {
        if (this.id == id) {
            return null
        }

        // Only the first child whose subtree matches is changed; later matches stay as they are.
        val index = data.indexOfFirst { it.matchesId(id) }
        if (index < 0) {
            return this
        }
        val newData = data.toMutableList<Element?>()
        val child = data.elementAt(index)
        // A direct hit drops the child; otherwise the child recurses, and a null result from it
        // also drops it.
        newData[index] = if (child.id == id) null else child.withId(id)
        return copyWithData(newData.filterNotNull().asSequence())
    }

    override fun withData(data: Any, id: String): Element {
        when {
            // Only the first child matching the id is updated; with no match the block is copied
            // unchanged.
            data is Map<*, *> && data["label"] != null -> {
                val newData = this.data.toMutableList()
                val element = newData.firstOrNull { it.matchesId(id) }
                if (element != null) {
                    newData[newData.indexOf(element)] = element.withData(data, id)
                }
                return copyWithData(newData.asSequence())
            }

            data is InlineBlockInfo -> {
                val newData = this.data.toMutableList()
                // Nested blocks are replaced, not merged; if the mapper returns null the block
                // ends up with no nested blocks.
                newData.removeAll { it is InlineBlock }
                FeedBlockMapper.inlineBlock(
                    inlineBlock = data,
                    shouldShowUserInitials = shouldShowUserInitials,
                    authorId = data.authorId
                )?.let {
                    newData.add(it)
                }
                return copyWithData(newData.asSequence())
            }

            else -> {
                // Any conversion failure gives an empty list, so this branch then only strips
                // nested blocks and load-more actions.
                val inlineBlocks: List<InlineBlockInfo> = try {
                    PrireRoRepository.objectMapper.convertValue(data, jacksonTypeRef<List<InlineBlockInfo>>())
                } catch (ignore: Throwable) {
                    null
                } ?: emptyList()

                val newData = this.data.toMutableList()
                newData.removeAll { it is InlineBlock }
                newData.removeAll { it is LoadMoreAction }

                val inlineBlockDTOs = inlineBlocks.mapNotNull {
                    FeedBlockMapper.inlineBlock(
                        inlineBlock = it,
                        shouldShowUserInitials = shouldShowUserInitials,
                        authorId = it.authorId
                    )
                }
                newData.addAll(inlineBlockDTOs)
                return copyWithData(newData.asSequence())
            }
        }
    }

    /**
     * Carries over every field except data, so copies keep the id, action and author.
     */
    private fun copyWithData(data: Sequence<Element>): InlineBlock {
        return InlineBlock(
            data = data,
            id = id,
            action = action,
            shouldShowUserInitials = shouldShowUserInitials,
            authorId = authorId
        )
    }
}
