package app.feed.elements

import com.prirero.android.models.AppScriptInfo
import feed.blocks.FeedLink
import java.util.UUID

/**
 * The body of a feed topic: title, text with its links, channel, time and media. Each instance
 * built without an id gets a fresh UUID.
 */
data class FeedCard(
    val title: String?,
    val bodyText: String?,
    val channel: FeedInfo?,
    val shouldShowMore: Boolean,
    val time: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float,
    val videoUrl: String?,
    val videoId: String?,
    val listeners: List<FeedLink>,
    val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : Element()
