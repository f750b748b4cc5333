/*
 * Feed message with optional text, image, video and links; full text shows by default and the id
 * defaults to a random UUID.
 */
package app.feed.elements

import feed.blocks.FeedLink
import java.util.UUID

data class Message2(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val imageAspectRatio: Float? = null,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<FeedLink> = emptyList(),
    override val id: String = UUID.randomUUID().toString()
) : Element()
