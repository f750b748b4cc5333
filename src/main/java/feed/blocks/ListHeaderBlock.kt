/*
 * Header block with no child elements; the theme is required, while title, subtitle and action may
 * each be null.
 */
package feed.blocks

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

data class ListHeaderBlock(
    override val id: String,
    val theme: JsonNode,
    val title: String?,
    val subtitle: String?,
    val action: AppScriptInfo?
) : Block(id, emptySequence())
