/*
 * Block with no child elements; image URL, description, title and the list of actions may each be
 * null.
 */
package feed.blocks

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

data class ImageBlock(
    override val id: String,
    val theme: JsonNode,
    val imageUrl: String?,
    val contentDescription: String?,
    val title: String?,
    val actions: List<Action>?
) : Block(id, emptySequence())
