/*
 * Themed block with no elements, keeping every default no-op update from Block.
 */
package feed.blocks

import com.fasterxml.jackson.databind.JsonNode

data class SeparatorBlock(
    override val id: String,
    val theme: JsonNode,
) : Block(id, emptySequence())
