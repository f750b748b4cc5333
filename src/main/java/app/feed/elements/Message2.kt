package app.feed.elements

import java.util.UUID

/**
 * A random default id makes two otherwise identical messages compare unequal.
 */
data class Message2(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val imageAspectRatio: Float? = null,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<Any> = emptyList(),
    override val id: String = UUID.randomUUID().toString()
) : Element()
