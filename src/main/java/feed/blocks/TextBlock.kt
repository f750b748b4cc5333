/*
 * Themed block carrying optional texts, image URIs and actions directly, with an empty element
 * sequence, so every inherited update returns it unchanged.
 */
package feed.blocks

import com.fasterxml.jackson.databind.JsonNode

data class TextBlock(
    override val id: String,
    val theme: JsonNode,
    val bodyText: String?,
    val subtitleText: String?,
    val titleImageUri: String?,
    val leftImageUri: String?,
    val rightImageUri: String?,
    val actions: List<*>?,
) : Block(id, emptySequence())
