/*
 * Plain class, not a data class, with an empty element sequence and a nullable list of actions.
 */
package feed.blocks

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

class ListBlock(
    override val id: String,
    theme: JsonNode,
    val actions: List<Action>?
) : Block(id, emptySequence())
