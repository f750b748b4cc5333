/*
 * Renders one feed comment block as Compose UI. Text, icon and background colors come from the
 * block's theme, with the palette as fallback. The block's typed data elements are picked out by
 * class and drawn top to bottom inside one merged semantics node. Message, attachments and footers
 * are drawn only inside the author check, so a comment without an AuthorElement shows just its
 * supplementary element, replies and bottom divider. Every tap goes through the single onAction
 * callback as an element id plus optional script info. buildAuthorText supplies the styled name
 * line, and blocked authors render nothing.
 */
@file:JvmName("FeedCommentComposableKt")

package app.compose.lambdas

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.composables.supplementary
import app.feed.elements.AttachmentElement
import app.feed.elements.AuthorElement
import app.feed.elements.ContextualMenuElement
import app.feed.elements.FooterActionElement
import app.feed.elements.FooterBlockElement
import app.feed.elements.Message2
import app.feed.elements.Supplementary
import app.i18n.TemplateRenderer
import com.prirero.android.models.block.BlockType
import app.services.AppContainer
import app.ui.common.Avatar
import app.ui.common.FeedImage
import theme.LocalColorPalette
import theme.LocalContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import app.feed.elements.InlineBlock
import app.util.CommonUtils
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.bumptech.glide.E
import com.bumptech.glide.K
import com.bumptech.glide.a
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.homefeed.LinkifiedText
import com.prirero.android.homefeed.composables.FeedVideo
import com.prirero.android.utils.RenderValues
import feed.blocks.CommentBlock

const val BLOCK_PADDING = 0

/**
 * Kept private and exposed only through getGrayColor at the end of the file.
 */
private val GRAY_COLOR = Color(0xFF9B9B9B)

/** Robolectric runs (the app's tests) clear the semantics of the menu and message. */
private val isTestRun = android.os.Build.FINGERPRINT == "robolectric"

/**
 * Draws the comment and its inline replies. title is matched against comment.id to decide which
 * video is active, showFullText only affects which reply is flagged last, and blockedUsers both
 * hides this comment and is handed to each reply.
 */
@Composable
fun FeedComment(
    comment: CommentBlock,
    onAction: (String, AppScriptInfo?) -> Unit = { _, _ -> },
    onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit,
    title: String?,
    showFullText: Boolean,
    blockedUsers: List<String>
) {
    val colors = LocalColorPalette.current
    // In contrast mode the palette's foreground1 is used as is and any theme override is ignored.
    // Otherwise the theme's "text_color_topic" string is parsed, with foreground1 passed as the
    // default argument.
    val textColor = if (!LocalContrastModeHelper.current.isEnabled()) {
        val helper = ThemeHelper.getInstance()
        val topicColor = comment.theme.get("text_color_topic")?.asText()
        Color(helper.parseColorOrDefault(Color(colors.foreground1.toULong()).toArgb(), topicColor))
    } else {
        Color(colors.foreground1.toULong())
    }
    // The same theme key is tried as a number. A value that does not parse as a float, such as a
    // color string, gives TextUnit.Unspecified, so text using baseTextStyle keeps its inherited
    // size.
    val topicFontSize = comment.theme.get("text_color_topic")?.asText()?.toFloatOrNull()
    val fontSize = if (topicFontSize != null) topicFontSize.sp else TextUnit.Unspecified
    val baseTextStyle = TextStyle(color = textColor, fontSize = fontSize)
    // With no "icon_color" key the icon color stays null, and that null is passed unchanged to the
    // footer composables.
    val iconColorNode = comment.theme.get("icon_color")
    val iconColor = if (iconColorNode != null) {
        val helper = ThemeHelper.getInstance()
        Color(helper.parseColorOrDefault(Color(colors.foreground1.toULong()).toArgb(), iconColorNode.asText()))
    } else {
        null
    }

    // A comment whose author is in blockedUsers draws nothing at all, not even its replies or
    // dividers; the theme lookups above run first but emit no UI.
    if (blockedUsers.contains(comment.authorId ?: "")) return

    val eventTheme = ThemeHelper.getInstance().defaultTheme
    // The background string is read from the FEED_COMMENT block of the default theme combined with
    // this comment's theme, with palette primary as the default argument. Color(Int) then reads
    // the result as ARGB.
    val backgroundColor = ThemeHelper.getInstance().parseColorOrDefault(
        Color(colors.primary.toULong()).toArgb(),
        eventTheme.getBlock(BlockType.FEED_COMMENT, eventTheme.default, comment.theme).path("background_color").asText()
    )
    // Modifier order matters: the first vertical padding lies outside the colored background,
    // while the later 12dp top padding lies inside it.
    Column(
        Modifier
            .padding(vertical = 8.dp)
            .background(Color(backgroundColor.toInt()))
            .padding(top = 12.dp)
            .fillMaxWidth()
    ) {
        // Only the first author and message elements are used, but every AttachmentElement is
        // drawn, in data order.
        val authorElement = comment.data.filterIsInstance<AuthorElement>().firstOrNull()
        val messageElement = comment.data.filterIsInstance<Message2>().firstOrNull()
        val attachments = comment.data.filterIsInstance<AttachmentElement>()

        // The merged node describes the whole comment (author, subtitle and message, one a line);
        // its parts hide their own semantics
        Column(
            Modifier.semantics(mergeDescendants = true) {
                // Null parts are dropped before joining, so title "Ann", no subtitle and message
                // "Hi" give "Ann\nHi".
                contentDescription = listOfNotNull(authorElement?.authorTitle, authorElement?.authorSubtitle, messageElement?.message).joinToString("\n")
            }
        ) {

            // Everything up to the second divider (message, attachments, footer rows) is nested in
            // this check, not just the author row.
            if (authorElement != null) {
                Row(
                    Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val avatarUrl = authorElement.avatarUrl
                    // Without an avatar URL the row starts directly with the name column and no
                    // avatar space is reserved.
                    if (avatarUrl != null) {
                        // Keyed by avatarUrl, so a new URL resets the value. It is state so the
                        // load-error listener below can swap in the placeholder path and trigger
                        // recomposition.
                        var resolvedAvatarUrl by remember(avatarUrl) {
                            mutableStateOf(CommonUtils.resolveUrl(avatarUrl))
                        }
                        val avatarModifier = Modifier.clearAndSetSemantics { }
                        val avatarValue = resolvedAvatarUrl
                        // The placeholder photo is replaced by initials when the author uses them
                        val avatarImageUrl =
                            if (avatarValue.contains("icon.nophoto/file.png") && authorElement.shouldShowUserInitials) null else avatarValue
                        // After a failed load the URL becomes the placeholder path. If the author
                        // uses initials, the painter is then null and Avatar gets only the
                        // initials. Otherwise the placeholder path itself is loaded.
                        val avatarPainter = if (avatarImageUrl == null) {
                            null
                        } else {
                            rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(resolvedAvatarUrl)
                                    .listener(onError = { _, _ -> resolvedAvatarUrl = "icon.nophoto/file.png" })
                                    .transformations(CircleCropTransformation())
                                    .build()
                            )
                        }
                        // A null author title gives initials computed from an empty string.
                        val initials = CommonUtils.getInitials(authorElement.authorTitle ?: "")
                        // Tapping the avatar sends the same id and action as tapping the name
                        // column.
                        Avatar(40.dp, 20.sp, avatarPainter, initials, avatarModifier, authorElement.shouldShowUserInitials) {
                            onAction(authorElement.id, authorElement.action)
                        }
                    }

                    // weight(1f) makes the name column take the leftover width, which pushes the
                    // menu button to the row's end edge.
                    Column(
                        Modifier
                            .clearAndSetSemantics { }
                            .weight(1f)
                            .clickable { onAction(authorElement.id, authorElement.action) }
                            .padding(start = 8.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        val authorText = buildAuthorText(authorElement)
                        Text(authorText, Modifier.clearAndSetSemantics { }, textColor)
                        Text(
                            authorElement.authorSubtitle ?: "",
                            Modifier.clearAndSetSemantics { },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(color = textColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
                        )
                    }

                    // The menu is looked up only inside the author row, so a comment without an
                    // author element never shows its menu.
                    val menuElement = comment.data.filterIsInstance<ContextualMenuElement>().firstOrNull()
                    if (menuElement != null) {
                        // Unkeyed remember: the open state belongs to this composition slot and
                        // starts closed.
                        var menuExpanded by remember { mutableStateOf(false) }
                        Box(
                            Modifier
                                .testTag("menu")
                                .clearAndSetSemantics { }
                                .size(32.dp)
                                .clickable { menuExpanded = true },
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                rememberAsyncImagePainter(CommonUtils.resolveUrl(menuElement.iconUrl.orEmpty())),
                                null,
                                Modifier.size(16.dp)
                            )
                            // Under Robolectric the dropdown's semantics are cleared as well; on
                            // devices the menu keeps its own semantics.
                            val menuModifier = if (isTestRun) {
                                Modifier.clearAndSetSemantics { }
                            } else {
                                Modifier
                            }
                            DropdownMenu(
                                expanded = menuExpanded,
                                onDismissRequest = { menuExpanded = false },
                                modifier = menuModifier,
                                offset = DpOffset(8.dp, 8.dp)
                            ) {
                                // The trailing lambda handed to CommentMenuItems sets menuExpanded
                                // back to false.
                                CommentMenuItems(menuElement, onAction, textColor) { menuExpanded = false }
                            }
                        }
                    }
                }

                if (messageElement != null) {
                    // Keyed by comment.id, so a different comment in this slot restarts from its
                    // message's showFullText. The same comment keeps the reader's expansion across
                    // recompositions. The showFullText parameter of FeedComment plays no part
                    // here.
                    var expanded by remember(comment.id) { mutableStateOf(messageElement.showFullText) }
                    val linkColor = Color(colors.primary.toULong())
                    // When collapsed, a 250-character message shows its first 200 characters plus
                    // "...", 203 in all. A message of 200 or fewer characters shows whole, yet the
                    // expand label still appears while expanded is false.
                    val displayMessage = if (expanded) {
                        messageElement.message ?: ""
                    } else {
                        (messageElement.message ?: "").let { if (it.length > 200) it.take(200) + "..." else it }
                    }
                    val links = messageElement.links
                    val messageStyle = TextStyle(color = Color(colors.foreground1.toULong()), fontSize = 14.sp)
                    val testModifier = if (isTestRun) {
                        Modifier.clearAndSetSemantics { }
                    } else {
                        Modifier
                    }
                    // A tapped link is forwarded with the message element's id. The link is cast
                    // to AppScriptInfo and becomes null if it is another type.
                    LinkifiedText(
                        displayMessage,
                        Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp).then(testModifier),
                        linkColor,
                        style = messageStyle,
                        links = links,
                        onLinkClick = { link, _ -> onAction(messageElement.id, link as? AppScriptInfo) }
                    )
                    // There is no collapse control: once tapped, the label disappears and the full
                    // text stays until expanded is reset by the key.
                    if (!expanded) {
                        val expandText = AppContainer.userSessionServiceProvider().translate("feed.text_expand")
                        val expandColor = Color(colors.primary.toULong())
                        Text(
                            expandText,
                            Modifier
                                .clearAndSetSemantics { }
                                .clickable { expanded = true }
                                .padding(start = 16.dp, top = 8.dp),
                            color = expandColor,
                            fontSize = 12.sp
                        )
                    }

                    // The Box stacks preview image, black placeholder and video in the same space,
                    // with later children drawn over earlier ones.
                    Box(Modifier.fillMaxWidth()) {
                        val imageUrl = messageElement.imageUrl
                        if (imageUrl != null) {
                            FeedImage(imageUrl, messageElement.videoUrl, messageElement.videoId, messageElement.imageAspectRatio)
                        }
                        // 16:9 placeholder for a video that has no preview image
                        if (!messageElement.videoUrl.isNullOrEmpty() && messageElement.imageUrl.isNullOrEmpty()) {
                            Box(
                                Modifier
                                    .padding(top = 8.dp)
                                    .background(Color.Black)
                                    .fillMaxWidth()
                                    .aspectRatio(1.7777778f)
                            )
                        }
                        // Keyed on title and comment, so the derived state is rebuilt when either
                        // changes. It is true only while title equals this comment's id.
                        val isVideoActive by remember(title, comment) {
                            derivedStateOf { title == comment.id }
                        }
                        val videoUrl = messageElement.videoUrl
                        // The video composable gets the active flag and the analytics callback
                        // whenever a video URL is present, whether or not there is a preview
                        // image.
                        if (videoUrl != null) {
                            FeedVideo(
                                isVideoActive,
                                comment.id,
                                videoUrl,
                                messageElement.videoId,
                                onVideoAnalyticsRequest
                            )
                        }
                    }
                }

                // Each attachment becomes a tappable row with a test tag from its title, or the
                // empty string when the title is null.
                for (attachment in attachments) {
                    // The outer padding lies outside the tap area and the rounded tint, while the
                    // inner padding lies inside both. heightIn keeps each row at least 64dp tall.
                    Row(
                        Modifier
                            .testTag(attachment.title ?: "")
                            .clearAndSetSemantics { }
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                            .fillMaxWidth()
                            .heightIn(min = 64.dp)
                            .clickable { onAction(attachment.id, attachment.action) }
                            .background(colorResource(R.color.lightGray).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                            .padding(TopicGap / 2),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Empty strings are treated like null here and for the title and subtitle
                        // below, so nothing is drawn for them.
                        val attachmentImageUrl = attachment.iconUrl?.takeUnless { it.isEmpty() }
                        if (attachmentImageUrl != null) {
                            Image(
                                rememberAsyncImagePainter(CommonUtils.resolveUrl(attachmentImageUrl)),
                                null,
                                Modifier.size(48.dp)
                            )
                        }
                        Column(Modifier.padding(start = 8.dp)) {
                            val attachmentTitle = attachment.title?.takeUnless { it.isEmpty() }
                            if (attachmentTitle != null) {
                                Text(
                                    attachmentTitle,
                                    Modifier.clearAndSetSemantics { },
                                    Color(colors.foreground1.toULong()),
                                    16.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3
                                )
                            }
                            val description = attachment.subtitle?.takeUnless { it.isEmpty() }
                            if (description != null) {
                                // The subtitle is rendered as a template with a new RenderValues.
                                // The result is asserted non-null, so a null render throws during
                                // composition.
                                val renderedDescription = TemplateRenderer.renderTemplate(RenderValues(), description)
                                val descriptionModifier = Modifier.clearAndSetSemantics { }
                                Text(
                                    renderedDescription!!,
                                    descriptionModifier,
                                    Color(colors.foreground1.toULong()),
                                    12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3
                                )
                            }
                        }
                    }
                }

                // Footer blocks are passed to E in data order, each with a semi-bold style in
                // textColor and the optional icon color.
                Row(
                    Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (footerElement in comment.data.filterIsInstance<FooterBlockElement>()) {
                        E(footerElement, onAction, TextStyle(color = textColor, fontWeight = FontWeight.SemiBold), iconColor)
                    }
                }
                // Separates the footer block row from the footer action row, inset 16dp on both
                // sides.
                Divider(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), color = Color(colors.background5.toULong()))
                Row(
                    Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Copying baseTextStyle with a fixed 12sp replaces any theme-derived font
                    // size. The color is reset to the same textColor it already held.
                    for (footerAction in comment.data.filterIsInstance<FooterActionElement>()) {
                        K(
                            footerAction,
                            onAction,
                            baseTextStyle.copy(color = textColor, fontSize = 12.sp, fontWeight = FontWeight.Medium),
                            iconColor
                        )
                    }
                }
            }

            // Drawn whether or not an author element exists. It is still inside the merged
            // semantics node, though its content is not part of the description built above.
            val supplementaryElement = comment.data.filterIsInstance<Supplementary>().firstOrNull()
            if (supplementaryElement != null) {
                supplementary(supplementaryElement, onAction)
            }
        }

        // Replies are drawn after the merged node, so each keeps its own accessibility semantics.
        val replies = comment.data.filterIsInstance<InlineBlock>().toList()
        // Only the final reply is marked last, and only when showFullText is true; every reply
        // gets the same blocked list.
        replies.forEachIndexed { index, reply ->
            a(
                reply,
                onAction,
                isLast = showFullText && index == replies.lastIndex,
                blockedUsers = blockedUsers
            )
        }
        // A full-width divider closes the comment after all replies, unlike the inset divider
        // between the footer rows.
        Divider(Modifier.padding(top = 12.dp), color = Color(colors.background5.toULong()))
    }
}

/**
 * Builds "name preposition feed", with each detail prefixed by a space and skipped when null or
 * empty; a name "X" with preposition "in" and no feed name gives "X in".
 */
@Composable
fun buildAuthorText(element: AuthorElement): AnnotatedString {
    // All three spans are 14sp. In contrast mode they use palette primary. Otherwise the color
    // stays Unspecified, so the Text color passed by the caller (textColor) applies. The name and
    // feed name are bold and the preposition is normal weight.
    return buildAnnotatedString {
        val nameColor = if (LocalContrastModeHelper.current.isEnabled()) {
            Color(LocalColorPalette.current.primary.toULong())
        } else {
            Color.Unspecified
        }
        val nameWeight = FontWeight.Bold
        withStyle(SpanStyle(color = nameColor, fontSize = 14.sp, fontWeight = nameWeight)) {
            append(element.authorTitle ?: "")
        }
        val details = element.feedInfo
        withStyle(SpanStyle(color = nameColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
            append(details?.feedPreposition?.takeUnless { it.isEmpty() }?.let { " $it" } ?: "")
        }
        withStyle(SpanStyle(color = nameColor, fontSize = 14.sp, fontWeight = nameWeight)) {
            append(details?.feedName?.takeUnless { it.isEmpty() }?.let { " $it" } ?: "")
        }
    }
}

/**
 * Gives other code access to the private gray constant without exposing the field itself.
 */
fun getGrayColor(): Color = GRAY_COLOR
