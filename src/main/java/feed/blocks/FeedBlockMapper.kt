/*
 * Converts feed block models into renderable blocks and element sequences. toFeedBlock dispatches
 * on the block type. Comment and topic blocks go through commentBlocks and topicBlocks, which
 * build an ordered element list from content and actions. Card blocks go through toCardBlock,
 * which maps each card element and recurses into carousels, while simple blocks copy fields and
 * pass some strings through renderTemplate. Inline blocks recurse through their own nested inline
 * blocks, and private helpers turn footer, moderator, supplementary and attachment data into
 * elements shared by the comment, topic and inline paths. Several elements get a random UUID id
 * per call, so ids change each time the same data is mapped.
 */
package feed.blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.MultipleActionBlockData.Actions
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues

import app.card.config.CardElementMapper
import app.card.config.CarouselConfig
import app.card.config.DividerConfig
import app.card.config.ImageConfig
import app.card.config.MediaTextConfig
import app.card.config.TagConfig
import app.card.config.TextConfig
import app.feed.elements.ActionsElement
import app.feed.elements.AttachmentElement
import app.feed.elements.AuthorElement
import app.feed.elements.CarouselElement
import app.feed.elements.ContextualMenuElement
import app.feed.elements.DividerElement
import app.feed.elements.Element
import app.feed.elements.FeedCard
import app.feed.elements.FeedInfo
import app.feed.elements.FooterActionElement
import app.feed.elements.FooterBlockElement
import app.feed.elements.ImageElement
import app.feed.elements.InlineBlock
import app.feed.elements.LoadMoreAction
import app.feed.elements.MediaTextElement
import app.feed.elements.Message2
import app.feed.elements.ModeratorButton
import app.feed.elements.ModeratorButtons
import app.feed.elements.ScriptActionRef
import app.feed.elements.Supplementary
import app.feed.elements.TagElement
import app.feed.elements.TextElement
import app.i18n.TemplateRenderer

import java.util.UUID

/**
 * Builds the card's elements from the embedded card data. A receiver that is not a CardBlockInfo,
 * or has no elements, yields a CardBlock with an empty element sequence. The flag is passed to
 * CardElementMapper for every element and to every nested carousel card.
 */
internal fun BlockInfo<*, *>.toCardBlock(shouldShowUserInitials: Boolean): CardBlock {
    val elements: List<CardElementImpl<*>> = (this as? CardBlockInfo)
        ?.embeddedBlockData
        ?.elements ?: emptyList()

    return CardBlock(
        id = id,
        data = elements.map { element ->
            val key = UUID.randomUUID().toString()

            // Each element gets a fresh random UUID as its id, so mapping the same card twice
            // yields different element ids. The casts after CardElementMapper.toConfig are hard
            // casts, so a config of another type than the branch expects throws
            // ClassCastException.
            when (element.elementType) {
                // A missing or non-text element config gives an empty text rather than failing.
                CardElementType.TEXT -> TextElement(
                    id = key,
                    config =
                        CardElementMapper.toConfig(element, shouldShowUserInitials) as TextConfig,
                    text =
                        (element.cardElementConfig as? TextElementConfig)?.text ?: ""
                )
                CardElementType.MEDIATEXT -> MediaTextElement(
                    id = key,
                    config =
                        CardElementMapper.toConfig(element, shouldShowUserInitials)
                            as MediaTextConfig
                )
                // Unlike the text branch, the url is read through a hard cast, so an image element
                // whose config is not an ImageElementConfig throws.
                CardElementType.IMAGE -> ImageElement(
                    id = key,
                    config =
                        CardElementMapper.toConfig(element, shouldShowUserInitials)
                            as ImageConfig,
                    url = (element.cardElementConfig as ImageElementConfig).url
                )
                CardElementType.DIVIDER -> {
                    // The config is only type-checked; the element does not use it.
                    CardElementMapper.toConfig(element, shouldShowUserInitials) as DividerConfig
                    DividerElement(id = key)
                }
                // Actions elements carry only their id, and no config is requested for them.
                CardElementType.ACTIONS -> ActionsElement(id = key)
                // Nested cards are mapped by calling toCardBlock recursively with the same flag; a
                // missing carousel config or card list gives an empty sequence.
                CardElementType.CAROUSEL -> CarouselElement(
                    id = key,
                    data =
                        (element.cardElementConfig as? CarouselElementConfig)
                            ?.cardBlockInfos
                            ?.map {
                                it.toCardBlock(shouldShowUserInitials)
                            }
                            ?.asSequence() ?: emptySequence(),
                    config =
                        CardElementMapper.toConfig(element, shouldShowUserInitials)
                            as CarouselConfig
                )
                // Tag, video, unknown, admin, combined like-and-comment and a null type all become
                // TagElement, which makes the when exhaustive over the nullable type. Each of
                // these needs toConfig to return a TagConfig.
                CardElementType.TAG,
                null,
                CardElementType.VIDEO,
                CardElementType.UNKNOWN,
                CardElementType.ADMIN,
                CardElementType.COMBINED_LIKE_AND_COMMENT -> {
                    TagElement(id = key, config = CardElementMapper.toConfig(element, shouldShowUserInitials) as TagConfig)
                }
            }
        }.asSequence(),
        theme = embeddedBlockData.blockTheme,
        action = (embeddedBlockData as? CardBlockData)?.cardBlockAction?.run {
            // The card action exists only when the embedded data is CardBlockData with a non-null
            // cardBlockAction. Its params are converted by a new Jackson ObjectMapper into a
            // Map<String, Any>, and the anonymous TypeReference keeps that generic type at
            // runtime.
            AppScriptInfo.fromPathAndParams(
                actionPath,
                ObjectMapper().convertValue(
                    actionParams,
                    object : TypeReference<Map<String, Any>>() {}
                )
            )
        }
    )
}

/**
 * Builds a comment's elements in a fixed order: author, message, supplementary, inline blocks,
 * attachments, then contextual menu, footer block actions, footer buttons and moderator buttons. A
 * null receiver skips the content part but still yields the action-driven elements, so the result
 * is empty only when the actions supply none as well.
 */
internal fun CommentContent?.commentBlocks(
    actions: MultipleActionBlockData<*>.Actions,
    shouldShowUserInitials: Boolean
): Sequence<Element> {
    val elements = mutableListOf<Element>()
    if (this != null) {
        // The author row appears when either the avatar or the title is present.
        if (avatarUrl != null || titleText != null) {
            elements += AuthorElement(
                avatarUrl = avatarUrl,
                authorTitle = titleText,
                authorSubtitle = buildString {
                    // Joins time, company and position with bullet separators, skipping null or
                    // empty parts so that no separator is doubled or trailing. With time T, an
                    // empty company and position P the result is "T • P". With only company C it
                    // is "C", and with all three empty it is an empty string.
                    if (!time.isNullOrEmpty()) {
                        append(time)
                    }
                    if (!time.isNullOrEmpty() && !company.isNullOrEmpty()) {
                        append(" \u2022 ")
                    }
                    if (!company.isNullOrEmpty()) {
                        append(company)
                    }
                    // A separator before the position is needed when anything was written before
                    // it, that is when company or time is non-empty.
                    if ((!company.isNullOrEmpty() || !time.isNullOrEmpty()) &&
                        !position.isNullOrEmpty()
                    ) {
                        append(" \u2022 ")
                    }
                    if (!position.isNullOrEmpty()) {
                        append(position)
                    }
                },
                feedInfo = feedChannel?.let {
                    FeedInfo(
                        feedName = it.name,
                        feedPreposition = it.preposition
                    )
                },
                shouldShowUserInitials = shouldShowUserInitials,
                action = actions.feedProfile
            )
        }
        if (message != null || commentImageUrl != null || videoUrl != null) {
            // showFullText is true when the content flag is set or the message has at most 200
            // characters, with a null message counting as length 0. A 150-character message gives
            // true, while a 250-character one gives the flag's value. The aspect ratio keeps
            // values above 1, so 1.5 stays 1.5f and 0.75 becomes 1.0f.
            elements += Message2(
                message = message,
                showFullText = isShowFullText || message.orEmpty().length <= 200,
                imageUrl = commentImageUrl,
                // Ratios up to 1 fall back to 1.
                imageAspectRatio = ((imageAspectRatio.takeIf { it > 1.0 } ?: 1.0) / 1.0).toFloat(),
                videoUrl = videoUrl,
                videoId = videoId,
                links = (links ?: emptyList()).map {
                    // Each link clones the shared links action with AppScriptInfo.clone. Its
                    // params are rebuilt with toMutableMap into a new map, which then gets "text"
                    // set to the link label and, when present, "metadata". If actions.links is
                    // null, the link has no action.
                    FeedLink(
                        text = it.label,
                        start = it.startIndex,
                        action = actions.links?.let { links -> AppScriptInfo.clone(links) }
                            ?.apply {
                                params =
                                    (params ?: mutableMapOf()).toMutableMap().apply {
                                        put("text", it.label)
                                        it.metadata?.let { put("metadata", it) }
                                    }
                            }
                    )
                }
            )
        }
        // Supplementary is null when both its icon and its text are null or empty, and in that
        // case nothing is added.
        supplementaryBlock(actions = actions)?.let { supplementaryBlock ->
            elements += supplementaryBlock
        }

        // Nested inline blocks without content return null and are dropped, and each one is passed
        // its own authorId.
        elements += inlineBlocks.mapNotNull { inlineBlock ->
            inlineBlock.inlineBlock(
                shouldShowUserInitials = shouldShowUserInitials,
                topLevelAuthorId = inlineBlock.authorId
            )
        }

        elements += attachmentBlocks()
    }

    // Feed contextual menu
    actions.feedContextualMenu?.let { feedContextualMenu ->
        ContextualMenuElement(
            actions =
            feedContextualMenu.actions.map { action ->
                ScriptActionRef(
                    elementId = action.label,
                    action = AppScriptInfo.fromPathAndParams(
                        action.path,
                        action.params
                    )
                )
            },
            iconUrl = feedContextualMenu.iconUrl,
            dismissLabel = feedContextualMenu.dismissLabel
        )
    }?.let { contextualMenu -> elements += contextualMenu }

    // Footer and moderator elements come from the actions alone, so they are added even when the
    // content is null.
    elements += actions.footerBlockActions()
    elements += actions.footerActionButtons()
    // moderatorBlock returns null for an empty list, so no empty button group is added.
    actions.moderatorBlock()?.let { moderatorBlock -> elements += moderatorBlock }

    return elements.asSequence()
}

/**
 * Builds a topic's elements: the main card, supplementary, attachments, inline blocks, then footer
 * block actions, footer buttons and moderator buttons. Unlike commentBlocks, it adds no contextual
 * menu, and attachments come before inline blocks.
 */
internal fun TopicContent?.topicBlocks(
    actions: MultipleActionBlockData<*>.Actions,
    shouldShowUserInitials: Boolean
): Sequence<Element> {
    val elements = mutableListOf<Element>()
    if (this != null) {
        // The card appears when a title or a description exists. shouldShowMore is true when the
        // flag is set or the description has at most 200 characters, and the image ratio, links
        // and link actions follow the same rules as in commentBlocks.
        if (titleText != null || description != null) {
            elements += FeedCard(
                title = titleText,
                bodyText = description,
                channel = feedChannel?.let {
                    FeedInfo(
                        feedName = it.name,
                        feedPreposition = it.preposition
                    )
                },
                shouldShowMore = isShowFullText || description.orEmpty().length <= 200,
                time = time,
                imageUrl = imageUrl,
                // Ratios up to 1 fall back to 1.
                imageAspectRatio = ((imageAspectRatio.takeIf { it > 1.0 } ?: 1.0) / 1.0).toFloat(),
                videoUrl = videoUrl,
                videoId = videoId,
                listeners = (links ?: emptyList()).map {
                    FeedLink(
                        text = it.label,
                        start = it.startIndex,
                        action = actions.links?.let { links -> AppScriptInfo.clone(links) }
                            ?.apply {
                                params =
                                    (params ?: mutableMapOf()).toMutableMap().apply {
                                        put("text", it.label)
                                        it.metadata?.let { put("metadata", it) }
                                    }
                            }
                    )
                },
                action = actions.blockAction
            )
        }

        supplementaryBlock(actions = actions)?.let { supplementaryBlock ->
            elements += supplementaryBlock
        }
        elements += attachmentBlocks()

        elements += inlineBlocks.mapNotNull { inlineBlock ->
            inlineBlock.inlineBlock(
                shouldShowUserInitials = shouldShowUserInitials,
                topLevelAuthorId = inlineBlock.authorId
            )
        }
    }

    elements += actions.footerBlockActions()
    elements += actions.footerActionButtons()
    actions.moderatorBlock()?.let { moderatorBlock -> elements += moderatorBlock }

    return elements.asSequence()
}

/**
 * Returns null when the embedded data has no content. Otherwise it builds a load-previous action,
 * the author, the message, footer elements and nested inline blocks, in that order. Nested blocks
 * are mapped recursively with the same flag, and topLevelAuthorId is stored as the block's
 * authorId.
 */
internal fun InlineBlockInfo.inlineBlock(
    shouldShowUserInitials: Boolean,
    topLevelAuthorId: String?
): InlineBlock? {
    return embeddedBlockData.content?.run {
        val elements = mutableListOf<Element>()
        // Actions of another type become null, which drops the load-previous link, the profile
        // action, the link actions and the footer elements.
        val actions = embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions
        // A load-previous link needs both a loadPrevious action and a non-empty previousPage.
        val hasPreviousPage = actions?.loadPrevious != null && !previousPage.isNullOrEmpty()
        if (hasPreviousPage && actions != null) {
            // The params holding the page are assigned back onto the loadPrevious object of the
            // input actions. This changes the input, and a later call replaces the same "page"
            // key.
            actions.loadPrevious?.let { loadPrevious ->
                loadPrevious.params = loadPrevious.cloneParams().apply { put("page", previousPage) }
                elements +=
                    LoadMoreAction(
                        label = actions.loadPrevious?.label.orEmpty(),
                        action = loadPrevious
                    )
            }
        }

        // Inline blocks always get an author row, even with a null avatar and title, and the
        // subtitle is the time alone, without company or position.
        elements += AuthorElement(
            avatarUrl = avatarUrl,
            authorTitle = titleText,
            authorSubtitle = time,
            shouldShowUserInitials = shouldShowUserInitials,
            action = actions?.feedProfile
        )

        // Unlike commentBlocks, the message is always added here and no showFullText value is
        // passed.
        elements += Message2(
            message = message,
            imageUrl = imageUrl,
            // Ratios up to 1 fall back to 1.
            imageAspectRatio = ((imageAspectRatio.takeIf { it > 1.0 } ?: 1.0) / 1.0).toFloat(),
            videoUrl = videoUrl,
            videoId = videoId,
            links = (links ?: emptyList()).map {
                FeedLink(
                    text = it.label,
                    start = it.startIndex,
                    action = actions?.links?.let { links -> AppScriptInfo.clone(links) }
                        ?.apply {
                            params =
                                (params ?: mutableMapOf()).toMutableMap().apply {
                                    put("text", it.label)
                                    it.metadata?.let { put("metadata", it) }
                                }
                        }
                )
            }
        )

        if (actions != null) {
            elements += actions.footerBlockActions()
            elements += actions.footerActionButtons()
        }

        elements += inlineBlocks.mapNotNull { inlineBlock ->
            inlineBlock.inlineBlock(
                shouldShowUserInitials = shouldShowUserInitials,
                topLevelAuthorId = inlineBlock.authorId
            )
        }

        // The id is qualified so that it comes from the InlineBlockInfo rather than from the
        // content that run makes the implicit receiver.
        InlineBlock(
            data = elements.asSequence(),
            id = this@inlineBlock.id,
            shouldShowUserInitials = shouldShowUserInitials,
            authorId = topLevelAuthorId
        )
    }
}

/**
 * Copies the text content fields and the actions without any template rendering.
 */
internal fun TextBlockInfo.textBlock() =
    with(embeddedBlockData) {
        TextBlock(
            id = id,
            theme = blockTheme,
            bodyText = content.bodyText,
            subtitleText = content.subtitleText,
            titleImageUri = content.titleImageUri,
            leftImageUri = content.leftImageUri,
            rightImageUri = content.rightImageUri,
            actions = actions
        )
    }

/**
 * The image url and the title pass through renderTemplate, while the content description is copied
 * as is.
 */
internal fun ImageBlockInfo.imageBlock() =
    with(embeddedBlockData) {
        ImageBlock(
            id = id,
            theme = blockTheme,
            imageUrl = renderTemplate(content.imageUri),
            contentDescription = content.contentDescription,
            title = renderTemplate(content.titleText),
            actions = actions
        )
    }

/**
 * Only the block action of the actions is kept, and null actions give a null action.
 */
internal fun EmptyStateBlockInfo.emptyBlock() =
    with(embeddedBlockData) {
        EmptyBlock(
            id = id,
            theme = blockTheme,
            imageUrl = renderTemplate(content.imageUrl),
            title = renderTemplate(content.titleText),
            action = actions?.blockAction,
        )
    }

/**
 * The title is rendered, while the subtitle is copied unrendered.
 */
internal fun ListHeaderBlockInfo.listHeaderBlock() =
    with(embeddedBlockData) {
        ListHeaderBlock(
            id = id,
            theme = blockTheme,
            title = renderTemplate(content.titleText),
            subtitle = content.subtitle,
            action = actions?.blockAction
        )
    }

internal fun ListRowBlockInfo.listBlock() =
    with(embeddedBlockData) {
        // The rendered texts are not passed on to the block.
        renderTemplate(content.subtitleText)
        renderTemplate(content.titleText)
        renderTemplate(content.rightImageUri)
        ListBlock(
            id = id,
            theme = blockTheme,
            actions = actions
        )
    }

/**
 * Dispatches on blockType. Comment and topic blocks get an empty data sequence when the content or
 * the actions are not of the expected type, yet their blockAction and feedAction are still read
 * from any actions of the right type. Text, image, empty-state, list header and list row use hard
 * casts, so a receiver whose class does not match its type throws ClassCastException.
 */
internal fun BlockInfo<*, *>.toFeedBlock(
    shouldShowUserInitials: Boolean,
    blockedUsers: List<Block>
): Block {
    // Block types without a feed block, and a null type, map to an empty block sequence.
    return when (blockType) {
        BlockType.FEED_COMMENT -> {
            CommentBlock(
                id = id,
                data = (embeddedBlockData.content as? CommentContent)?.let { content ->
                    (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.let { actions ->
                        content.commentBlocks(
                            actions = actions,
                            shouldShowUserInitials = shouldShowUserInitials
                        )
                    }
                } ?: emptySequence(),
                theme = embeddedBlockData.blockTheme,
                blockAction = (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                feedAction = (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.feedAction,
                shouldShowUserInitials = shouldShowUserInitials,
                authorId = authorId
            )
        }

        BlockType.CARD -> this.toCardBlock(shouldShowUserInitials)
        BlockType.FEED_TOPIC -> {
            TopicBlock(
                id = id,
                data = (embeddedBlockData.content as? TopicContent)?.let { content ->
                    (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.let { actions ->
                        content.topicBlocks(
                            actions = actions,
                            shouldShowUserInitials = shouldShowUserInitials
                        )
                    }
                } ?: emptySequence(),
                theme = embeddedBlockData.blockTheme,
                blockAction = (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                feedAction = (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.feedAction,
                shouldShowUserInitials = shouldShowUserInitials
            )
        }

        BlockType.TEXT -> (this as TextBlockInfo).textBlock()
        BlockType.IMAGE -> (this as ImageBlockInfo).imageBlock()
        BlockType.EMPTY_STATE -> (this as EmptyStateBlockInfo).emptyBlock()
        // Separators need only an id and a theme.
        BlockType.SEPARATOR -> SeparatorBlock(id = id, theme = embeddedBlockData.blockTheme)
        BlockType.LIST_HEADER -> (this as ListHeaderBlockInfo).listHeaderBlock()
        BlockType.LIST_ROW -> (this as ListRowBlockInfo).listBlock()
        else -> EmptyBlockSequence()
    }
}

/** The mapper's entry points, as the view models and blocks call them. */
object FeedBlockMapper {
    /**
     * Forwards to the extension functions under different parameter names: userInitialsEnabled
     * becomes shouldShowUserInitials, and in inlineBlock, authorId becomes topLevelAuthorId.
     */
    fun toFeedBlock(blockInfo: BlockInfo<*, *>, userInitialsEnabled: Boolean, appScriptBlocks: List<Block>) =
        blockInfo.toFeedBlock(userInitialsEnabled, appScriptBlocks)

    fun inlineBlock(inlineBlock: InlineBlockInfo, shouldShowUserInitials: Boolean, authorId: String?) =
        inlineBlock.inlineBlock(shouldShowUserInitials, authorId)

    fun commentBlocks(content: CommentContent?, actions: MultipleActionBlockData<*>.Actions, shouldShowUserInitials: Boolean) =
        content.commentBlocks(actions, shouldShowUserInitials)

    fun topicBlocks(content: TopicContent?, actions: MultipleActionBlockData<*>.Actions, shouldShowUserInitials: Boolean) =
        content.topicBlocks(actions, shouldShowUserInitials)
}

// Helpers
private fun TopLevelFeedContent.attachmentBlocks() =
    attachments
        .orEmpty()
        .map { attachment ->
            AttachmentElement(
                title = attachment.title,
                subtitle = attachment.subtitle,
                iconUrl = attachment.iconUrl,
                action = attachment.action
            )
        }

/**
 * Each footer button gets a fresh random UUID id, and a missing toolbar or footer list gives an
 * empty list.
 */
private fun MultipleActionBlockData<*>.Actions.footerActionButtons() =
    (feedToolbarActions?.footerActions ?: listOf()).map { footerActionButton ->
        FooterActionElement(
            label = footerActionButton.label,
            imageUrl = footerActionButton.iconUrl,
            action = footerActionButton.action,
            id = UUID.randomUUID().toString()
        )
    }

/**
 * Footer block elements carry no id, unlike footer buttons.
 */
private fun MultipleActionBlockData<*>.Actions.footerBlockActions() =
    (feedToolbarActions?.footerBlock ?: listOf()).map { footerActionButton ->
        FooterBlockElement(
            label = footerActionButton.label,
            imageUrl = footerActionButton.iconUrl,
            action = footerActionButton.action
        )
    }

/**
 * Wraps the moderator buttons in one ModeratorButtons group with a random id, or returns null when
 * there are none.
 */
private fun MultipleActionBlockData<*>.Actions.moderatorBlock() =
    (moderatorActions ?: listOf()).map { moderatorAction ->
        ModeratorButton(
            label = moderatorAction.label,
            imageUrl = moderatorAction.iconUrl,
            isSelected = moderatorAction.isSelected,
            action = moderatorAction.action
        )
    }.run {
        if (isEmpty()) {
            null
        } else {
            ModeratorButtons(
                buttons = this,
                id = UUID.randomUUID().toString()
            )
        }
    }

private fun TopLevelFeedContent.supplementaryBlock(
    actions: MultipleActionBlockData<*>.Actions
): Supplementary? {
    // An empty string counts as absent, so text "" with a null icon gives null.
    return if (!supplementaryIconUrl.isNullOrEmpty() ||
        !supplementaryText.isNullOrEmpty()
    ) {
        Supplementary(
            supplementaryText = supplementaryText,
            supplementaryIconUrl = supplementaryIconUrl,
            action = actions.supplementary
        )
    } else {
        null
    }
}

/**
 * Renders the template unless the block's data source opts out of rendering,
 * in which case the original string is returned.
 */
private fun BlockInfo<*, *>.renderTemplate(text: String): String {
    // A null dataSource, or one whose check returns true, renders; only an explicit false keeps
    // the text.
    if (dataSource?.shouldRenderResponse() == false) {
        return text
    }
    // A fresh RenderValues is created per call, and the !! throws NullPointerException if the
    // renderer returns null.
    return TemplateRenderer.renderTemplate(RenderValues(), text)!!
}
