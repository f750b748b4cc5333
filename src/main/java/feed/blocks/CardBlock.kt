/*
 * Block type holding its elements, a JSON theme and an optional action, with id and data passed to
 * Block.
 */
package feed.blocks

import app.feed.elements.Element
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

data class CardBlock(
    override val id: String,
    override val data: Sequence<Element>,
    val theme: JsonNode,
    val action: AppScriptInfo?
) : Block(id, data)
