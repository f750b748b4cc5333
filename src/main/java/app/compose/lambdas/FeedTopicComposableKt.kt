/*
 * Renders one feed topic block as a Compose column. It sorts the block's mixed data list by
 * element type and draws, in a fixed order, an optional header, the first post card (author line,
 * media, collapsible body), every attachment card, footer counters, footer buttons, the first
 * moderator-buttons element, then inline comments and a closing divider. Colors come from the
 * shared palette, and topic theme values replace them only while contrast mode is off. Each tap
 * goes to onElementAction with an element id and its optional AppScriptInfo, so the caller decides
 * what happens next, and a video plays only while playingTopicId equals the block id.
 */
@file:JvmName("FeedTopicComposableKt")

package app.compose.lambdas

import accessibility.AccessibilityAnnouncer
import actions.CallToAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.bumptech.glide.E
import com.bumptech.glide.K
import com.bumptech.glide.a
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.homefeed.LinkifiedText
import com.prirero.android.homefeed.composables.FeedVideo
import com.prirero.android.utils.RenderValues
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import app.feed.composables.supplementary
import app.feed.elements.AttachmentElement
import app.feed.elements.FeedCard
import app.feed.elements.FooterActionElement
import app.feed.elements.FooterBlockElement
import app.feed.elements.InlineBlock
import app.feed.elements.ModeratorButtons
import app.feed.elements.Supplementary
import app.services.AppContainer
import app.ui.common.FeedImage
import app.util.CommonUtils
import feed.blocks.FeedLink
import feed.blocks.TopicBlock
import theme.LocalColorPalette
import theme.LocalContrastModeHelper
import app.i18n.TemplateRenderer

/**
 * Shared spacing unit whose JVM getter name is fixed to getTopicGap; the attachment cards below
 * use half of it, 8.dp, as their inner padding.
 */
@get:JvmName("getTopicGap")
val TopicGap = 16.dp

/**
 * Keeps only two pieces of local state, the remembered expand flag and the derived video flag; the
 * caller owns which topic plays and which users are blocked. The default onElementAction does
 * nothing, so taps are dropped when no handler is given. The opt-in covers the experimental
 * invisibleToUser semantics used throughout.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FeedTopic(
    block: TopicBlock,
    onElementAction: (String, AppScriptInfo?) -> Unit = { _, _ -> },
    onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit,
    playingTopicId: String?,
    isLastTopic: Boolean,
    blockedUsers: List<String>
) {
    // Palette entries become Compose colors through their packed ULong value; these three are the
    // feed defaults that topic theming may replace.
    val palette = LocalColorPalette.current
    val feedTextColor = Color(palette.foreground1.toULong())
    val feedBackgroundColor = Color(palette.background1.toULong())
    val feedDividerColor = Color(palette.background5.toULong())

    // In contrast mode the topic's own colors are ignored
    val textColor = if (LocalContrastModeHelper.current.isEnabled()) {
        feedTextColor
    } else {
        // The feed text color goes in as an ARGB int together with the topic's theme string, and
        // the int that comes back is wrapped in a Color again.
        Color(
            ThemeHelper.getInstance().parseColorOrDefault(
                feedTextColor.toArgb(),
                block.theme.get("text_color_topic")?.asText()
            )
        )
    }

    // The theme string is parsed with toFloatOrNull, so "18" gives 18.sp, while a missing or
    // non-numeric value gives TextUnit.Unspecified and the text keeps its inherited size.
    val fontSize = block.theme.get("text_color_topic")?.asText()?.toFloatOrNull()?.sp
        ?: TextUnit.Unspecified
    // Later uses copy this style with fixed sizes (12.sp for the time and buttons), which replace
    // the theme font size there; the counters take only its color.
    val topicTextStyle = TextStyle(color = textColor, fontSize = fontSize)

    // Same pattern as the text color, using background_color_topic; this color paints only the
    // inner column, so the comments and the closing divider sit on the feed background.
    val backgroundColor = if (LocalContrastModeHelper.current.isEnabled()) {
        feedBackgroundColor
    } else {
        Color(
            ThemeHelper.getInstance().parseColorOrDefault(
                feedBackgroundColor.toArgb(),
                block.theme.get("background_color_topic")?.asText()
            )
        )
    }

    // Stays null when the theme has no icon_color key, and then the counter and button calls below
    // receive null. Unlike the text and background colors, this value is not checked against
    // contrast mode.
    val iconColor = block.theme.get("icon_color")?.let { node ->
        Color(ThemeHelper.getInstance().parseColorOrDefault(feedTextColor.toArgb(), node.asText()))
    }

    // Padding comes before background, so the 8.dp bands above and below the topic are not
    // painted.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(feedBackgroundColor)
            .fillMaxWidth()
    ) {
        // block.data mixes element types, and each list picks one type, so the drawing order is
        // set here rather than by block.data. Elements of one type keep their source order, and
        // FeedCards or Supplementaries after the first are not shown.
        val post = block.data.filterIsInstance<FeedCard>().firstOrNull()
        val links = block.data.filterIsInstance<AttachmentElement>()
        val header = block.data.filterIsInstance<Supplementary>().firstOrNull()

        val view = LocalView.current
        val uriHandler = LocalUriHandler.current
        val imagePainter = rememberAsyncImagePainter(post?.imageUrl)

        // With a screen reader the whole topic opens its link as one item
        val accessibilityClick = if ((AppContainer.accessibilityLazy.value as AccessibilityAnnouncer).isEnabled()) {
            // Only a post with an action becomes one clickable item; otherwise the plain Modifier
            // adds no click semantics.
            if (post != null && post.action != null) {
                Modifier.clickable(
                    onClickLabel = AppContainer.userSessionServiceProvider().translate("feed.accessibility.open_item")
                ) {
                    onElementAction(post.id, post.action)
                }
            } else {
                Modifier
            }
        } else {
            Modifier
        }

        // The merged semantics make a screen reader announce the title and body joined by a space,
        // and the children below hide themselves with invisibleToUser. For example, title "Ann"
        // and body "Hello" give "Ann Hello", a missing body gives "Ann", and no post gives an
        // empty string. The accessibility click is applied after the padding, so it covers only
        // the padded content.
        Column(
            modifier = Modifier
                .background(backgroundColor)
                .semantics(mergeDescendants = true) {
                    contentDescription = listOfNotNull(post?.title, post?.bodyText).joinToString(" ")
                }
                .padding(top = 12.dp, bottom = 4.dp)
                .then(accessibilityClick)
        ) {
            // The header is drawn with the same callback whether or not a post exists.
            header?.let { supplementary(it, onElementAction) }

            // Everything up to the attachments needs a FeedCard; without one the column goes
            // straight to the attachment cards.
            if (post != null) {
                // Tapping the author row reports the post and its action, like the text row.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .semantics { invisibleToUser() }
                        .clickable { onElementAction(post.id, post.action) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The author line appears only for a non-empty title, in three 14.sp
                        // spans: bold name, normal preposition, bold feed name.
                        val authorName = post.title
                        if (!authorName.isNullOrEmpty()) {
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                        append(authorName)
                                    }
                                    withStyle(SpanStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                                        // Preposition and feed name each get a leading space only
                                        // when non-empty. Missing parts therefore leave no double
                                        // spaces, e.g. "Ann in News" or just "Ann".
                                        append(post.channel?.feedPreposition?.takeUnless { it.isEmpty() }?.let { " " + it } ?: "")
                                    }
                                    withStyle(SpanStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                        append(post.channel?.feedName?.takeUnless { it.isEmpty() }?.let { " " + it } ?: "")
                                    }
                                },
                                modifier = Modifier.semantics { invisibleToUser() },
                                color = textColor
                            )
                        }

                        // An empty time string counts as missing; the time is drawn at 12.sp,
                        // which replaces any theme font size.
                        val subtitle = post.time?.takeUnless { it.isEmpty() }
                        if (subtitle != null) {
                            Text(
                                text = subtitle,
                                modifier = Modifier.semantics { invisibleToUser() },
                                color = textColor,
                                fontWeight = FontWeight.Bold,
                                style = topicTextStyle.copy(color = textColor, fontSize = 12.sp)
                            )
                        }
                    }
                }

                // The Box layers the image, the placeholder and the video in the same space.
                Box(modifier = Modifier.fillMaxWidth()) {
                    // FeedImage also receives the video url, the video id and the aspect ratio of
                    // the post.
                    post.imageUrl?.let { imageUrl ->
                        FeedImage(imageUrl, post.videoUrl, post.videoId, post.imageAspectRatio)
                    }

                    // Placeholder while a video has no preview image
                    if (!post.videoUrl.isNullOrEmpty() && post.imageUrl.isNullOrEmpty()) {
                        // Black 16:9 area with an 8.dp top inset, shown only when there is a
                        // non-empty videoUrl and no image url.
                        Box(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .background(Color.Black)
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                        )
                    }

                    // The remember keys include playingTopicId, so a new value creates a fresh
                    // derived state. The flag is true only when the ids are equal, so at most the
                    // topic with the matching id plays.
                    val isVideoPlaying by remember(playingTopicId, block) {
                        derivedStateOf { playingTopicId == block.id }
                    }
                    // FeedVideo is composed for any non-null videoUrl, while the placeholder check
                    // above also tests for an empty string.
                    post.videoUrl?.let { videoUrl ->
                        FeedVideo(isVideoPlaying, block.id, videoUrl, post.videoId, onVideoAnalyticsRequest)
                    }
                }

                // Unlike the author row, this row's click is turned off when the post has no
                // action.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .semantics { invisibleToUser() }
                        .clickable(enabled = post.action != null) {
                            onElementAction(post.id, post.action)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Keyed on block.id, so a reused slot showing another topic starts again
                        // from that post's shouldShowMore. Within one topic the choice survives
                        // recomposition, but it is not saved across configuration changes.
                        var isExpanded by remember(block.id) { mutableStateOf(!post.shouldShowMore) }
                        val bodyColor = textColor
                        // A collapsed body keeps its first 200 characters and adds "..."; for
                        // example, a 350-character body shows 203 characters. A null body counts
                        // as empty.
                        val bodyText = if (isExpanded) {
                            post.bodyText ?: ""
                        } else {
                            "${(post.bodyText ?: "").take(200)}..."
                        }

                        // Link targets come from post.listeners; a tapped link reports the post id
                        // with the link's action when it is a FeedLink, and with a null action
                        // otherwise.
                        LinkifiedText(
                            text = bodyText,
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .semantics { invisibleToUser() },
                            linkColor = Color(palette.primary.toULong()),
                            style = TextStyle(color = bodyColor, fontSize = 14.sp),
                            links = post.listeners,
                            onLinkClick = { link, _ -> onElementAction(post.id, (link as? FeedLink)?.action) }
                        )

                        // The expand label shows only while the body is collapsed. With the
                        // accessibility announcer on, it gets no click handler and the body stays
                        // collapsed, but screen readers still get the full body through the merged
                        // description above.
                        if (!isExpanded) {
                            Text(
                                text = AppContainer.userSessionServiceProvider().translate("feed.text_expand"),
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .semantics { invisibleToUser() }
                                    .then(
                                        if ((AppContainer.accessibilityLazy.value as AccessibilityAnnouncer).isEnabled()) {
                                            Modifier
                                        } else {
                                            Modifier.clickable { isExpanded = true }
                                        }
                                    ),
                                color = Color(palette.primary.toULong()),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }

            // One card per attachment. The modifier order sets the outer 16.dp side insets, a
            // 64.dp minimum height, the click area, a rounded lightGray background at 75% alpha,
            // then 8.dp inner padding. The test tag falls back to an empty string when the title
            // is null.
            links.forEach { link ->
                Row(
                    modifier = Modifier
                        .testTag(link.title ?: "")
                        .semantics { invisibleToUser() }
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .fillMaxWidth()
                        .heightIn(min = 64.dp)
                        .clickable { onElementAction(link.id, link.action) }
                        .background(
                            colorResource(R.color.lightGray).copy(alpha = 0.75f),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(TopicGap / 2),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is drawn only for a non-empty iconUrl, at 48.dp, after the url
                    // passes through CommonUtils.resolveUrl.
                    val imageUrl = link.iconUrl?.takeUnless { it.isEmpty() }
                    if (imageUrl != null) {
                        Image(
                            painter = rememberAsyncImagePainter(CommonUtils.resolveUrl(imageUrl)),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                    }

                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        // Title and description use fixed black text rather than the topic or
                        // palette colors, and each is cut to three lines with an ellipsis.
                        val title = link.title?.takeUnless { it.isEmpty() }
                        if (title != null) {
                            Text(
                                text = title,
                                modifier = Modifier.semantics { invisibleToUser() },
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3
                            )
                        }

                        val description = link.subtitle?.takeUnless { it.isEmpty() }
                        if (description != null) {
                            // The subtitle is run through TemplateRenderer with a new RenderValues
                            // before it is shown.
                            val renderedDescription = TemplateRenderer.renderTemplate(RenderValues(), description)
                            Text(
                                text = renderedDescription!!,
                                modifier = Modifier.semantics { invisibleToUser() },
                                color = Color.Black,
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3
                            )
                        }
                    }
                }
            }

            // The counter row and the divider under it appear only when at least one
            // FooterBlockElement exists.
            val counters = block.data.filterIsInstance<FooterBlockElement>()
            if (counters.count() > 0) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each counter is passed to E with the callback, a bold style in the topic
                    // text color, and the optional icon color.
                    counters.forEach { counter ->
                        E(
                            counter,
                            onElementAction,
                            TextStyle(color = topicTextStyle.color, fontWeight = FontWeight.Bold),
                            iconColor
                        )
                    }
                }
                Divider(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    color = feedDividerColor
                )
            }

            // The button row has no divider of its own; its style is the topic style at 12.sp
            // SemiBold.
            val buttons = block.data.filterIsInstance<FooterActionElement>()
            if (buttons.count() > 0) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    buttons.forEach { button ->
                        K(
                            button,
                            onElementAction,
                            topicTextStyle.copy(color = textColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold),
                            iconColor
                        )
                    }
                }
            }

            // Only the first moderator-buttons element is shown.
            block.data.filterIsInstance<ModeratorButtons>().firstOrNull()?.let {
                // The moderator element is passed to CallToAction with the same callback as every
                // other tap.
                CallToAction(it, onElementAction)
            }
        }

        // Comments sit outside the inner column, so they get neither the topic background nor the
        // merged semantics. isLast is true only for the final comment of the last topic; with
        // three comments there, only index 2 gets it, and in every other topic it stays false.
        val comments = block.data.filterIsInstance<InlineBlock>().toList()
        comments.forEachIndexed { index, comment ->
            a(
                comment,
                onElementAction,
                isLast = isLastTopic && index == comments.lastIndex,
                blockedUsers = blockedUsers
            )
        }

        // The closing divider spans the full width with only a 12.dp top gap, unlike the footer
        // divider, which keeps the 16.dp side insets.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = feedDividerColor
        )
    }
}
