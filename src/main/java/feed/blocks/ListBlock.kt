package feed.blocks

import com.fasterxml.jackson.databind.JsonNode

/**
 * Not a data class; theme is passed in but never stored.
 */
class ListBlock(
    override val id: String,
    theme: JsonNode,
    val actions: List<FastAction>?
) : Block(id, emptySequence())
