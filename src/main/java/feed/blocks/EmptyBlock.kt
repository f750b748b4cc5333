/*
 * Block that never has child elements, since Block always gets an empty sequence; image, title and
 * action may be null.
 */
package feed.blocks

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

data class EmptyBlock(
    override val id: String,
    val theme: JsonNode,
    val imageUrl: String?,
    val title: String?,
    val action: AppScriptInfo?
) : Block(id, emptySequence())
