/*
 * Binds one top-level feed block's content to its card view: supplementary text and icon, title
 * with channel, expandable body text, attachments, footer and side action buttons, moderator bar,
 * contextual popup menu, inline video and nested inline blocks. setupBlockView is the entry point:
 * it resolves the supplementary text, stops any inline video, and rebuilds the nested inline
 * blocks, reusing creators kept in cachedBlockCreators between binds. The other public helpers are
 * called with views and action data and write straight into the FeedViewHolder's views. Action
 * lists arrive untyped and are converted to AppScriptButton with the shared Jackson mapper before
 * being added to a container. FeedViewHolder implements Playable, loading the app-wide player
 * controller into its player view when the card is on screen and handing it back on stop.
 */
package com.prirero.android.modules.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.makeClickable
import com.bumptech.glide.showDivider
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.card.MaterialCardView
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.findPrireRoActivity
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.show
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.Logger2
import com.prirero.player.view.PrireRoPlayerView
import app.services.AppContainer
import app.i18n.ViewStyler
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch
import app.livestream.PathHelper
import app.network.interceptor.AppHelpers
import app.image.ImageLoader
import app.image.ImageLoadingListener
import timber.log.Timber
import scroll.Playable

/**
 * Base creator for top-level feed blocks, generic over the content type C and the holder type H,
 * and owner of the inline creators nested inside the block. The contrast-mode helper defaults to
 * the app container's provider and decides every contrast-mode color used below.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()) :
    BaseFeedBlockCreator<C, H>() {

    // Where inline blocks that are inside this top-level block are saved
    private var cachedBlockCreators: MutableList<InlineBlockCreator> = ArrayList()

    /**
     * While true, taps on the load-previous button are ignored; the button's click handler sets it
     * before launching loadPreviousPage.
     */
    @JvmField
    var isLoading = false
    /**
     * Number passed to each newly created inline block view; createInnerBlocks resets it to 1 on
     * every pass and increments it only when a creator has to be built.
     */
    private var viewId = 1

    /**
     * The inline creators in the cache are unregistered along with this block, so nested blocks
     * stop receiving changes when their parent does.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        for (inlineBlockCreator in cachedBlockCreators) {
            inlineBlockCreator.unregisterFromChanges()
        }
    }

    /**
     * Runs base setup, then shows the supplementary text (tappable only when the actions carry a
     * supplementary link), stops the inline video so a rebound holder starts idle with its
     * thumbnail shown, and rebuilds the inner blocks; returns this for call chaining.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()
        val supplementaryTextView = viewHolder.supplementaryText
        val supplementaryText = blockContent?.supplementaryText

        if (!TextUtils.isEmpty(supplementaryText)) {
            supplementaryTextView.visibility = View.VISIBLE
            supplementaryTextView.text = blockContent?.supplementaryText

            val supplementaryLink = (actions as MultipleActionBlockData<*>.Actions?)?.supplementary

            if (supplementaryLink != null) {
                supplementaryTextView.setOnClickListener(
                    AppScriptButtonClickListener(
                        supplementaryLink
                    )
                )
                supplementaryTextView.isClickable = true
            } else {
                supplementaryTextView.isClickable = false
            }

        } else {

            // Empty or null supplementary text removes the view from layout and from click
            // handling.
            supplementaryTextView.visibility = View.GONE
            supplementaryTextView.isClickable = false
        }

        viewHolder.stop()
        createInnerBlocks()

        return this
    }


    override fun onReloadTriggered() {
        // do nothing
    }

    /**
     * True when the block theme JSON contains the topic text color key; open so subclasses can
     * change when the themed color applies.
     */
    open fun hasTextColor(): Boolean {
        return blockData.blockTheme.has(THEME_TEXT_COLOR_TOPIC_KEY)
    }

    /**
     * Picks the title color in priority order: contrast-mode Foreground1 (white fallback), then
     * the theme's topic color parsed with a black default, then the social_feed_title resource
     * color.
     */
    fun getTextTopicColor(): Int {
        if (contrastModeHelper.isEnabled()) {
            return contrastModeHelper.getColor(
                ContrastModeColor.Foreground1,
                Color.WHITE
            )
        }

        return if (hasTextColor()) {
            // If the theme string does not parse, parseColor falls back to the black default.
            parseColor(blockData.blockTheme[THEME_TEXT_COLOR_TOPIC_KEY].asText(), DEFAULT_BLACK_TEXT_COLOR)!!
        } else {
            PrireRoApplication.instance.resources.getColor(R.color.social_feed_title)
        }

    }

    /**
     * Returns the parsed textColor, or the parsed defaultColor when the first yields null; null
     * only when both fail.
     */
    fun parseColor(textColor: String?, defaultColor: String?): Int? {
        val themeHelper = ThemeHelper.getInstance()
        // Fall back to the default color when the given one can't be parsed
        return themeHelper.parseColor(textColor) ?: themeHelper.parseColor(defaultColor)
    }

    /**
     * Writes "title preposition channel" into the text view with every part colored in the topic
     * color; without a channel, or with an empty channel name, only the colored title is shown.
     * Example: title "Anna", preposition "in", channel "Lobby" gives "Anna in Lobby".
     */
    fun setupPaxNameAndFeedChannel(textView: TextView) {
        val topicColor: Int

        val title = blockContent?.titleText

        // In contrast mode this yields the same Foreground1 color that getTextTopicColor would
        // return.
        topicColor = if (contrastModeHelper.isEnabled()) {
            contrastModeHelper.getColor(
                ContrastModeColor.Foreground1,
                Color.WHITE
            )
        } else {
            getTextTopicColor()
        }

        // spannable title
        val titleWithColors: Spannable = SpannableString(title)
        titleWithColors.setSpan(
            ForegroundColorSpan(topicColor),
            0,
            title?.length ?: 0,
            0 // Flag, defining what to include into span
        )

        val channel = blockContent?.feedChannel

        // The channel name is checked, not the preposition, so an empty preposition still leaves
        // two spaces between the title and the name.
        if (channel != null && channel.name.isNotEmpty()) {

            // spannable preposition
            val prepositionSpannable: Spannable = SpannableString(channel.preposition)
            prepositionSpannable.setSpan(
                ForegroundColorSpan(topicColor),
                0,
                channel.preposition.length,
                0
            )

            // spannable place
            val placeSpannable: Spannable = SpannableString(channel.name)
            placeSpannable.setSpan(ForegroundColorSpan(topicColor), 0, channel.name.length, 0)


            // TextUtils.concat keeps the spans of each part, so the colors survive the join.
            textView.text = TextUtils.concat(titleWithColors,  " " , prepositionSpannable,  " " , placeSpannable)
        } else {
            textView.text = titleWithColors
        }


    }

    /**
     * Shows the supplementary icon when its URL is non-empty and makes it tappable only when the
     * actions carry a supplementary link.
     */
    @Suppress("UNCHECKED_CAST")
    fun setupSupplementaryImage(imageView: ImageView) {
        val supplementaryImageUrl = blockContent?.supplementaryIconUrl

        // Cleared first so a recycled view never keeps the listener from a previous block.
        imageView.setOnClickListener(null)
        if (!TextUtils.isEmpty(supplementaryImageUrl)) {
            imageView.visibility = View.VISIBLE
            loadImage(supplementaryImageUrl, imageView)

            val supplementaryLink = (actions as MultipleActionBlockData<*>.Actions?)?.supplementary

            if (supplementaryLink != null) {
                imageView.setOnClickListener(
                    AppScriptButtonClickListener(
                        supplementaryLink
                    )
                )
                imageView.isClickable = true
            } else {
                imageView.isClickable = false
            }
        } else {
            imageView.visibility = View.GONE
            imageView.isClickable = false
        }
    }

    /**
     * Loads the URL into the given image view with no completion listener; the parameter name does
     * not restrict which image view is passed.
     */
    fun loadImage(
        iconUrl: String?,
        contextualMenuIcon: ImageView
    ) {
        ImageLoader.load(
            iconUrl,
            contextualMenuIcon,
            null
        )
    }

    fun hideFooterBlockLineSeparator() {
        viewHolder.getFooterBlockLineSeparatorView().visibility = View.GONE
    }

    fun showFooterBlockLineSeparator() {
        viewHolder.getFooterBlockLineSeparatorView().visibility = View.VISIBLE
    }

    fun showModeratorBlockLineSeparator() {
        viewHolder.getModeratorBarBlockLineSeparatorView().visibility = View.VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        viewHolder.getModeratorBarBlockLineSeparatorView().visibility = View.GONE
    }

    fun hideFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.GONE
    }

    fun showFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.VISIBLE
    }

    /**
     * The footer separator line is shown exactly when the toolbar actions contain footer actions.
     */
    fun showOrHideFooterLineSeparator(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions

        if (hasFooterActions(feedToolbarActions)) {
            showFooterBlockLineSeparator()
        } else {
            hideFooterBlockLineSeparator()
        }
    }

    fun addFooterBlockAppScriptActions(
        footerToolbarText: FooterToolbarText?,
        actions: List<*>,
        footerContainer: ViewGroup?
    ) {
        addAppScriptActions(actions, footerContainer, mBlockLeftActionListener, footerToolbarText)
    }

    /**
     * Footer block actions, when present, replace the container's contents and show the footer;
     * otherwise the footer block is hidden.
     */
    fun setupFooterBlock(
        feedActions: MultipleActionBlockData<*>.Actions,
        footerContainer: ViewGroup
    ) {
        val feedToolbarActions = feedActions.feedToolbarActions

        if (hasBlockActions(feedToolbarActions)) {
            addFooterBlockActions(feedToolbarActions.footerBlock, footerContainer)
        } else {
            hideFooterBlock()
        }
    }

    /**
     * The container is emptied before adding so rebinding a recycled view does not duplicate
     * buttons.
     */
    fun addFooterBlockActions(actions: List<*>, footerContainer: ViewGroup) {
        cleanActionsContainer(footerContainer)
        val label = initFooterToolbarLabel(footerContainer.context)
        addFooterBlockAppScriptActions(label, actions, footerContainer)
        showFooterBlock()
    }

    /**
     * Builds the label used for footer buttons; in contrast mode its text color is forced to
     * Foreground1. The context must be non-null.
     */
    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        val label = FooterToolbarLabel(context!!)
        if (contrastModeHelper.isEnabled()) {
            label.textColor = contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE)
        }
        return label
    }

    /**
     * Order matters only for consistency of one bind: the footer block is filled, the separator
     * follows the footer actions, then the left and right action rows are chosen.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        val actions = blockData.actions

        setupFooterBlock(actions, footerContainer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    /**
     * Three cases: footer actions take the whole row on the left and clear the right side; inner
     * block actions clear both sides because the footer block shows them; otherwise the plain left
     * and right actions are used.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions

        if (hasFooterActions(feedToolbarActions)) {
            expandLeftActionContainerLayout() // use whole width footer
            addLeftActions(feedToolbarActions.footerActions)
            addRightActions(emptyList<Any>())
        } else if (hasBlockActions(feedToolbarActions)) {
            // when inner blockActions exist - they are placed instead footer buttons
            addLeftActions(emptyList<Any>())
            addRightActions(emptyList<Any>())
        } else {
            val leftActions = feedActions.leftActions

            addLeftActions(leftActions)

            val rightActions = feedActions.rightActions

            addRightActions(rightActions)
        }
    }

    /**
     * Stretches the left action container to the parent's width with wrapped height, so footer
     * actions can use the full row.
     */
    fun expandLeftActionContainerLayout() {
        val layoutParams =
            viewHolder.mLeftActions.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        viewHolder.mLeftActions.layoutParams = layoutParams
    }

    /**
     * Shows text, shortened to ELLIPSIZE_MAX_CHARS with a show-more button unless full text is
     * requested. Example: a 250-character text with showFullText false shows the first 200
     * characters plus "..."; a 200-character text is shown whole with the button hidden.
     */
    fun placeText(
        textToShow: String?,
        textView: TextView,
        showMoreButton: TextView,
        bottomLayout: View?,
        showFullText: Boolean
    ) {
        // Null or empty text hides both the text and the show-more button and skips link handling.
        if (textToShow == null || TextUtils.isEmpty(textToShow)) {
            textView.visibility = View.GONE
            showMoreButton.visibility = View.GONE
            return
        }



        textView.visibility = View.VISIBLE
        textView.text = textToShow
        // The content description always carries the full text, even when the visible text is
        // shortened.
        textView.contentDescription = textToShow

        if (!showFullText && textToShow.length > ELLIPSIZE_MAX_CHARS) {
            val shortText = textToShow.substring(0, ELLIPSIZE_MAX_CHARS)
            textView.text = "$shortText..."
            showMoreButton.setTextColor(ViewStyler.getColorPrimary())
            showMoreButton.visibility =
                View.VISIBLE
            // Tapping records the expanded state on the content, so later rebinds that pass
            // isShowFullText render the full text, and redraws this view in full at once.
            showMoreButton.setOnClickListener {
                blockContent?.isShowFullText = true
                placeText(
                    textToShow,
                    textView,
                    showMoreButton,
                    bottomLayout,
                    true
                )
            }
        } else {
            showMoreButton.visibility =
                View.GONE
        }

        // Links are applied to whatever text is currently shown, using the content's links and the
        // actions' links.
        try {
            ContentHelper.linkifyText(
                textView,
                blockContent?.links,
                (actions as MultipleActionBlockData<*>.Actions?)?.links
            )

        } catch (ex: IndexOutOfBoundsException) {
            // An index error while applying links is logged and the text stays shown without them.
            Logger2.logErrorWithThrowable(javaClass.simpleName, "Error while applying feed links: ", ex)
        }
    }

    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> {
        return this
    }

    /**
     * Besides the base feedback removal, the whole card stops accepting clicks.
     */
    override fun removeBlockClickFeedback() {
        super.removeBlockClickFeedback()

        viewHolder.itemView.isClickable = false
    }


    /**
     * The container's visibility is decided from the list first, then it is emptied and refilled
     * with buttons styled as toolbar actions routed to the shared left listener.
     */
    fun addLeftActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mLeftActions)
        cleanActionsContainer(viewHolder.mLeftActions)

        val context = viewHolder.mLeftActions.context
        val leftToolbarText = FooterToolbarAction(context)

        addLeftAppScriptActions(actions, viewHolder.mLeftActions, leftToolbarText)
    }

    fun addLeftAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarText: FooterToolbarText?
    ) {
        addAppScriptActions(actions, actionsContainer, mBlockLeftActionListener, footerToolbarText)
    }

    /**
     * Same steps as addLeftActions, but for the right container and the shared right listener.
     */
    fun addRightActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mRightActions)
        cleanActionsContainer(viewHolder.mRightActions)

        val context = viewHolder.mRightActions.context
        val rightToolbarText = FooterToolbarAction(context)

        addRightAppScriptActions(actions, viewHolder.mRightActions, rightToolbarText)
    }

    fun addRightAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(actions, actionsContainer, mBlockRightActionListener, footerToolbarText)
    }


    /**
     * Only in contrast mode: the wrapping layout gets the Background3 color, a card stroke in
     * Foreground2 when it is a MaterialCardView, and the title Foreground1 text.
     */
    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        if (!contrastModeHelper.isEnabled()) return

        val wrappingLayout = attachmentLayout.requireViewById<View>(R.id.wrappingLayout)
        wrappingLayout?.let {
            it.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE))

            (it as? MaterialCardView)?.setStrokeColor(
                ColorStateList.valueOf(
                    contrastModeHelper.getColor(
                        ContrastModeColor.Foreground2,
                        Color.WHITE
                    )
                )
            )
        }


        val tvTitle = attachmentLayout.requireViewById<TextView>(R.id.tvTitle)
        tvTitle?.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
    }

    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        return Color.argb(20, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
    }


    /**
     * Rebuilds the attachment list: null or empty input hides the container; otherwise old rows
     * are removed and one inflated row is added per attachment in list order.
     */
    fun addAttachments(
        parent: ViewGroup,
        attachments: List<FeedAttachment>?
    ) {
        if (attachments != null && attachments.isNotEmpty()) {
            parent.visibility = View.VISIBLE
            parent.removeAllViews()
        } else {
            parent.visibility = View.GONE
            return
        }

        // Inflating with the parent but without attaching gives the row layout params from the
        // parent; the row is added explicitly at the end of the loop.
        for (attachment in attachments) {
            // inflate
            val attachmentLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_attachment, parent,  false) as ViewGroup

            styleAttachmentForContrastMode(attachmentLayout)

            // Add icon
            val attachmentIcon = attachmentLayout.requireViewById<ImageView>(R.id.ivIcon)
            val iconUrl = attachment.iconUrl
            // An empty icon URL clears any image and removes the icon from layout.
            if (!TextUtils.isEmpty(iconUrl)) {
                attachmentIcon.visibility = View.VISIBLE
                ImageLoader.load(
                    iconUrl,
                    attachmentIcon,
                    object : ImageLoadingListener() {
                        override fun onLoadingComplete(resource: Drawable) {
                            attachmentIcon.setImageDrawable(resource)
                        }
                    }
                )
            } else {
                attachmentIcon.setImageDrawable(null)
                attachmentIcon.visibility = View.GONE
            }
            // Add texts
            if (!TextUtils.isEmpty(attachment.title)) {
                val title = attachmentLayout.requireViewById<TextView>(R.id.tvTitle)
                title.text = attachment.title
                attachmentLayout.requireViewById<TextView>(R.id.tvTitle).contentDescription = parent.resources.getString(
                        R.string.feed_attachment_description
                    ) + attachment.title
            }
            if (!TextUtils.isEmpty(attachment.subtitle)) {
                val description =
                    attachmentLayout.requireViewById<TextView>(R.id.tvDescription)
                description.text = attachment.subtitle
            } else {
                attachmentLayout.requireViewById<View>(R.id.tvDescription).visibility = View.GONE
            }
            // Add action (if exists)
            if (attachment.action != null) {
                attachmentLayout.setOnClickListener {
                    try {
                        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(attachment.action)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
            // Add to container
            parent.addView(attachmentLayout)
        }
    }



    /**
     * Records the video URL, resolved through PathHelper, and id on the holder so start() can play
     * it; a null or empty URL clears the URL and hides the player, which also makes the holder
     * report not playable.
     */
    private fun setVideoUri() {
        if (viewHolder == null) return

        val videoUrl = blockContent?.videoUrl

        if (videoUrl == null || videoUrl.isEmpty()) {
            viewHolder.videoUrlWithPath = null
            viewHolder.playerVideoView.visibility = View.GONE
            return
        }

        viewHolder.videoUrlWithPath = PathHelper.urlWithPath(
            blockContent?.videoUrl ?: ""
        )
        viewHolder.videoId = blockContent?.videoId
        viewHolder.playerVideoView.visibility = View.VISIBLE
    }

    /**
     * The URI is set before auto-play because both write into the same holder read by start().
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }

    /**
     * An empty action list hides the moderator bar and its separator; otherwise the bar is shown,
     * emptied and refilled.
     */
    fun setupModeratorToolbar(
        moderatorFooterLayout: ViewGroup,
        moderatorActions: List<AppScriptButton>
    ) {
        // -- related to feed moderator toolbar

        // Add actions
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
        } else {

            moderatorFooterLayout.visibility = View.VISIBLE
            showModeratorBlockLineSeparator()

            cleanActionsContainer(moderatorFooterLayout)
            addModeratorButtons(moderatorFooterLayout, moderatorActions)
        }
    }

    /**
     * Auto-play defaults to false when there is no content; start() turns this flag into the
     * player's repeat mode.
     */
    private fun setVideoAutoPlay() {
        if (viewHolder != null) {
            viewHolder.setAutoPlayVideo(
                blockContent?.isAutoPlayVideo ?: false
            )
        }
    }

    /**
     * Shows the menu icon only when there is a menu and its icon URL is non-empty.
     */
    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            contextualMenuIcon.visibility = View.GONE
            return
        }
        val contextualMenuIconUrl = feedContextualMenu.iconUrl

        if (!TextUtils.isEmpty(contextualMenuIconUrl)) {
            contextualMenuIcon.visibility = View.VISIBLE
            loadImage(contextualMenuIconUrl, contextualMenuIcon)
        } else {
            contextualMenuIcon.visibility = View.GONE
        }
    }


    /**
     * Opens a popup with one item per menu action; in dark appearance the context is wrapped in
     * the dark popup theme so the popup matches.
     */
    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            return
        }

        val contextForPopup = if (contrastModeHelper.appearance === ContrastModeHelper.Appearance.Dark) {
            ContextThemeWrapper(view.context, R.style.DarkPopupTheme)
        } else {
            view.context
        }
        val popupMenu = PopupMenu(contextForPopup, view)
        addContextualMenuItems(popupMenu, feedContextualMenu.actions)
        popupMenu.setOnMenuItemClickListener(
            getContextualMenuItemClickListener(feedContextualMenu.actions)
        )
        popupMenu.show()
    }

    /**
     * Items are added by label only, so the click listener must find the action again by its
     * title.
     */
    fun addContextualMenuItems(
        popupMenu: PopupMenu,
        feedContextualMenuActions: List<FeedContextualMenuAction>
    ) {
        for ((label1) in feedContextualMenuActions) {
            popupMenu.menu.add(label1)
        }
    }

    /**
     * The action whose label equals the clicked item's title is run; with duplicate labels the
     * first matching action wins. Returning false leaves the click as not consumed.
     */
    fun getContextualMenuItemClickListener(feedContextualMenuActions: List<FeedContextualMenuAction>?): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { menuItem: MenuItem ->
            if (feedContextualMenuActions != null) {
                val clickedAction =
                    feedContextualMenuActions.first { it.label == menuItem.title }

                runContextualMenuAppScript(clickedAction)
            }
            false
        }
    }

    /**
     * Builds the script info from the action's path and params; any exception thrown while
     * executing it is logged.
     */
    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        val clickAppScriptInfo = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)

        try {
            AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(clickAppScriptInfo)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Each list element is converted to AppScriptButton with the shared Jackson mapper, so raw
     * maps from JSON and ready objects both work; a conversion failure throws
     * IllegalArgumentException. Buttons are added in list order with this block's info, the given
     * listener and text style.
     */
    fun addAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        actionListener: AppScriptButtonClickListener.OnResult?,
        footerToolbarText: FooterToolbarText?
    ) {
        if (isActionListEmpty(actions)) return

        for (j in actions.indices) {
            val action = objectMapper.convertValue(actions[j], AppScriptButton::class.java)
            action.addAction(
                actionsContainer,
                viewHolder,
                getBlockInfo(),
                actionListener,
                footerToolbarText
            )
        }
    }

    /**
     * margin_4 is used when actions are visible, margin_8 otherwise.
     */
    fun getBottomPadding(actionsVisible: Boolean): Int {
        val additionalPadding = viewHolder.itemView.context.resources.getDimension(R.dimen.margin_4).toInt()
        val minBottomPadding = viewHolder.itemView.context.resources.getDimension(R.dimen.margin_8).toInt()
        return if (!actionsVisible) minBottomPadding else additionalPadding
    }

    /**
     * Sets bottom padding on the ConstraintLayout that holds the action rows: the margin_4 value
     * when either row is visible and no inner blocks are shown, margin_8 in every other case.
     */
    fun applyBottomPadding() {

        val leftActionContainer = viewHolder.mLeftActions
        val rightActionContainer = viewHolder.mRightActions
        val innerBlockContainer = viewHolder.llInnerBlocks

        val leftAndRightActionsExist = leftActionContainer.visibility == View.VISIBLE || rightActionContainer.visibility == View.VISIBLE
        val innerBlocksExist = innerBlockContainer.visibility == View.VISIBLE

        if (leftAndRightActionsExist && !innerBlocksExist) {
            (leftActionContainer.parent as ConstraintLayout).setPadding(
                0,
                0,
                0,
                getBottomPadding(true)
            )
        } else {
            (leftActionContainer.parent as ConstraintLayout).setPadding(
                0,
                0,
                0,
                getBottomPadding(false)
            )
        }
    }

    // -- related to feed moderator toolbar

    fun addModeratorButtons(
        moderatorFooterLayout: ViewGroup,
        moderatorActions: List<AppScriptButton>
    ) {
        // Each button is created inside its icon's load-complete callback, so a button appears
        // only once its icon has loaded.
        val context = moderatorFooterLayout.context
        for (moderatorAction in moderatorActions) {
            ImageLoader.loadDrawable(
                moderatorAction.getIconUrl(),
                context!!,
                listener = object : ImageLoadingListener() {
                    override fun onLoadingComplete(resource: Drawable) {
                        val buttonView = createModeratorButton(
                            context!!,
                            ContentHelper.drawableToBitmap(resource),
                            moderatorAction
                        )
                        moderatorFooterLayout.addView(buttonView)
                    }
                }
            )
        }
    }

    /**
     * Builds the button view from the loaded icon and the button's label and selected state, then
     * wires its click to the script.
     */
    fun createModeratorButton(
        context: Context,
        image: Bitmap?,
        appScriptButton: AppScriptButton
    ): ViewGroup {
        val buttonView = initModeratorButtonView(
            context,
            image,
            appScriptButton.getLabel(),
            appScriptButton.isSelected
        )

        // Add action click listener
        initClickListenerForModeratorButton(buttonView, appScriptButton)
        return buttonView
    }

    /**
     * Clicks run the button's script with this block's info and hand the result to a
     * ModeratorButtonResultListener bound to this creator.
     */
    fun initClickListenerForModeratorButton(
        moderatorButtonView: ViewGroup,
        appScriptButton: AppScriptButton?
    ) {

        moderatorButtonView.setOnClickListener(
            AppScriptButtonClickListener(
                null,
                getBlockInfo(),
                appScriptButton,
                viewHolder ,
                ModeratorButtonResultListener(this)
            )
        )
    }

    /**
     * Inflated without a parent, so layout params are set here: zero width with weight 1 makes
     * buttons split the bar equally, e.g. three buttons each take a third.
     */
    fun initModeratorButtonView(
        context: Context,
        image: Bitmap?,
        label: String?,
        isSelected: Boolean
    ): ViewGroup {
        val buttonLayout =
            LayoutInflater.from(context).inflate(R.layout.feed_admin_button, null) as ViewGroup
        val layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        layoutParams.weight = 1f
        buttonLayout.layoutParams = layoutParams


        val moderatorActionImage = buttonLayout.requireViewById<ImageView>(R.id.feedModeratorActionImage)
        val moderatorActionLabel = buttonLayout.requireViewById<TextView>(R.id.feedModeratorActionLabel)
        moderatorActionLabel.text = label
        moderatorActionImage.setImageBitmap(image)

        // Selected buttons get the selected background and label color; unselected ones only
        // change the label color.
        if (isSelected) {
            buttonLayout.isSelected = true
            buttonLayout.setBackgroundColor(
                context.resources.getColor(R.color.admin_bar_button_background_color_selected)
            )
            moderatorActionLabel.setTextColor(
                context.resources.getColor(R.color.admin_bar_text_color_selected)
            )
        } else {
            buttonLayout.isSelected = false
            moderatorActionLabel.setTextColor(
                context.resources.getColor(R.color.admin_bar_text_color_unselected)
            )
        }
        return buttonLayout
    }

    fun getCachedBlockCreators(): MutableList<InlineBlockCreator> {
        return cachedBlockCreators
    }

    fun setCachedBlockCreators(creators: MutableList<InlineBlockCreator>) {
        cachedBlockCreators = creators
    }

    /**
     * Returns the first cached creator built from the given block info, or null; the block info
     * must be non-null.
     */
    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        for (creator in cachedBlockCreators) {
            if (creator.isFromBlockInfo(blockInfo!!)) {
                return creator
            }
        }
        return null
    }

    fun getViewId(): Int {
        return viewId
    }

    fun setViewId(viewId: Int) {
        this.viewId = viewId
    }

    /**
     * Rebuilds the inner block list, reusing a cached creator when one matches the block info and
     * creating, setting up, theming and registering a new one otherwise. With three blocks and no
     * load-previous button the order is divider, block 1, divider, block 2, divider, block 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()

        val inlineBlocks = blockContent?.inlineBlocks

        // Empty or missing inline blocks hide the container; the cache is left as it was in that
        // case.
        if (blockContent != null && inlineBlocks != null && inlineBlocks.isNotEmpty()) {
            viewHolder.llInnerBlocks.visibility = View.VISIBLE
            // Check if we need to add load previous blocks button
            if (canLoadPrevious()) {
                addLoadPreviousButton(viewHolder.llInnerBlocks)
            }

            var i = 0
            val temp = ArrayList<InlineBlockCreator>()
            viewId = 1
            for (contentBlock in inlineBlocks) {
                // The post-increment makes i count blocks handled so far, so after the first block
                // i is 1.
                if (i++ == 0 && !canLoadPrevious()) {
                    // Divider above the first block when there is no load previous button
                    viewHolder.llInnerBlocks.showDivider()
                }

                var inlineBlockCreator: InlineBlockCreator? =
                    getCachedBlockCreator(contentBlock)
                if (inlineBlockCreator == null) {
                    // Also theme and setup
                    inlineBlockCreator = contentBlock.newBlockCreator.createNewBlockView(
                        viewHolder.llInnerBlocks,
                        viewId++
                    ).setupBlockView().themeBlockView().registerReloadTriggers() as InlineBlockCreator
                }

                // Detach the parent if exists
                val blockView = inlineBlockCreator.viewHolder.blockView
                // A reused block view may still sit in a previous container, and Android refuses
                // to add a view that already has a parent.
                if (blockView.parent != null) {
                    try {
                        (blockView.parent as ViewGroup).removeView(blockView)
                    } catch (e: ClassCastException) {
                        // Parent is not a ViewGroup
                    }

                }
                viewHolder.llInnerBlocks.addView(blockView)

                // Add divider
                if (i < inlineBlocks.size) {
                    viewHolder.llInnerBlocks.showDivider()
                }
                temp.add(inlineBlockCreator)
            }
            // The cache is replaced with this pass's creators, so creators for blocks no longer in
            // the content are dropped.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(temp)
        } else {
            viewHolder.llInnerBlocks.visibility = View.GONE
        }
    }

    /**
     * Adds a centered, tappable text button labelled by the loadPrevious action, framed by
     * dividers, and tagged so it can be found in the container.
     */
    private fun addLoadPreviousButton(container: LinearLayout) {
        val loadButton = TextView(viewHolder.blockView.context)
        loadButton.setTextAppearance(R.style.SocialFeed_Description)
        loadButton.makeClickable()
        loadButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadButton.gravity = Gravity.CENTER
        // 4 dp converted to pixels for the current density, e.g. 8 px at density 2.0.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            loadButton.resources.displayMetrics
        ).toInt()
        loadButton.setPadding(0, padding, 0, padding)
        loadButton.tag = VIEW_TAG_LOAD_PREVIOUS_BLOCKS
        loadButton.text =
            (actions as MultipleActionBlockData<*>.Actions?)?.loadPrevious?.label
        // The first tap sets isLoading, swaps in the translated loading text and info color,
        // removes the background, and starts loadPreviousPage on the app-wide coroutine scope;
        // further taps return early.
        loadButton.setOnClickListener {
            if (isLoading) {
                return@setOnClickListener
            }

            isLoading = true

            // Set 'loading' text
            loadButton.text = AppContainer.userSessionServiceProvider().getTranslation("general.loading_data")
            loadButton.setTextColor(loadButton.resources.getColor(R.color.social_feed_text_info))
            loadButton.background = null

            AppContainer.scope.launch {
                loadPreviousPage()
            }
        }
        viewHolder.llInnerBlocks.showDivider()
        container.addView(loadButton)
        viewHolder.llInnerBlocks.showDivider()
    }

    /**
     * Holds the views of a top-level feed card and drives its inline video for the scroll playback
     * logic through Playable.
     */
    open class FeedViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(
        blockView
    ), Playable {

        @JvmField
        val supplementaryImage: ImageView = blockView.findViewById<View>(R.id.ivSupplementary) as ImageView
        @JvmField
        val imageLayout: ViewGroup = blockView.findViewById<View>(R.id.rlImage) as ViewGroup
        @JvmField
        val imageView: ImageView = blockView.findViewById<View>(R.id.ivImage) as ImageView
        @JvmField
        val playerVideoView: PrireRoPlayerView = blockView.findViewById<View>(R.id.pvVideo) as PrireRoPlayerView
        @JvmField
        val supplementaryText: TextView = blockView.findViewById<View>(R.id.tvSupplementary) as TextView
        /**
         * Resolved video URL; null or empty means the card has no video and cannot play.
         */
        @JvmField
        var videoUrlWithPath: String? = null
        @JvmField
        var videoId: String? = null
        private var isAutoPlayVideo = false
        @JvmField
        var llFooterBlock: LinearLayout = blockView.findViewById<View>(R.id.llFooterBlock) as LinearLayout
        private val footerBlockLineSeparatorView: View =
            blockView.requireViewById(R.id.footerBlockLineSeparator)
        @JvmField
        var mainLayout: ConstraintLayout? = blockView.findViewById<View>(R.id.tvMainLayout) as ConstraintLayout?
        @JvmField
        val llInnerBlocks: LinearLayout = blockView.findViewById<View>(R.id.llInnerBlocks) as LinearLayout
        @JvmField
        var mLeftActions: LinearLayout = blockView.findViewById<View>(R.id.llLeftActions) as LinearLayout
        @JvmField
        var mRightActions: LinearLayout = blockView.findViewById<View>(R.id.llRightActions) as LinearLayout
        @JvmField
        val moderatorFooter: LinearLayout = blockView.findViewById<View>(R.id.llModeratorFooter) as LinearLayout
        @JvmField
        val llAttachments: LinearLayout = blockView.findViewById<View>(R.id.llAttachments) as LinearLayout

        private val moderatorBarBlockLineSeparatorView: View =
            blockView.requireViewById(R.id.moderatorBarBlockLineSeparator)
        /**
         * Set by stop() and cleared by start(); reported through isStopped.
         */
        private var stopped = false

        fun getFooterBlockLineSeparatorView(): View {
            return footerBlockLineSeparatorView
        }

        fun getModeratorBarBlockLineSeparatorView(): View {
            return moderatorBarBlockLineSeparatorView
        }


        fun isAutoPlayVideo(): Boolean {
            return isAutoPlayVideo
        }

        fun setAutoPlayVideo(isAutoPlayVideo: Boolean) {
            this.isAutoPlayVideo = isAutoPlayVideo
        }

        /**
         * Playback stops inline first, then the full player opens with the same id and URL;
         * nothing happens if no activity is found for the view.
         */
        private fun showExpandedVideoDialog(view: View) {
            val prireRoActivity = view.findPrireRoActivity()
            prireRoActivity?.let {
                stop()
                ContentHelper.openPlayer(it, videoId, videoUrlWithPath!!)
            }
        }

        /**
         * Without a URL the player is hidden and nothing else happens. Otherwise the order is:
         * repeat mode, tap-to-expand listener, load the URL into the shared controller, play when
         * ready, attach the controller to this view, then fade out the thumbnail.
         */
        override fun start() {
            if (videoUrlWithPath.isNullOrEmpty()) {
                playerVideoView.hide()
                return
            }

            stopped = false

            setVideoPlayerRepeatMode()

            addListeners()

            val playerController = AppHelpers.playerController
            playerController.load(
                videoUrlWithPath!!
            )
            playerController.player.playWhenReady = true
            playerVideoView.controller = playerController
            hideThumbnail()
        }

        private fun setVideoPlayerRepeatMode() {
            AppHelpers.playerController.player.repeatMode = if (isAutoPlayVideo) 1 else 0
        }

        fun addListeners() {
            playerVideoView.setOnClickListener { v -> showExpandedVideoDialog(v) }
        }

        /**
         * Shows the still image over the player when playback stops.
         */
        private fun showThumbnail() {
            // Cancelling a fade from hideThumbnail runs its end, which hides the thumbnail, so
            // the alpha is restored and the thumbnail shown after it.
            imageView.animate().cancel()
            imageView.alpha = 1f
            imageView.show()
        }

        /**
         * Removes the thumbnail after start; a fade end listener hides it so layout is only
         * affected once the fade finishes.
         */
        private fun hideThumbnail() {
            val thumbnail: View = imageView
            // Fade the thumbnail out when it is shown, otherwise hide it right away
            if (thumbnail.visibility == View.VISIBLE) {
                thumbnail.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        thumbnail.hide()
                    }
                })
            } else {
                thumbnail.hide()
            }
        }

        override fun isStopped(): Boolean {
            return stopped
        }

        /**
         * Playable only with a URL and when at least 85% of the player's area is on screen.
         * Example: a 1000x500 view with 1000x450 visible gives 0.9 and plays; 1000x400 gives 0.8
         * and does not. A detached card or zero-size view counts as 0.
         */
        override fun isPlayable(): Boolean {
            if (videoUrlWithPath.isNullOrEmpty()) {
                return false
            }

            val view: View = playerVideoView
            var percentageVisible = 0f
            if (itemView.parent != null) {
                val viewRect = Rect()
                view.getDrawingRect(viewRect)
                val viewSurface = viewRect.width() * viewRect.height()
                val rect = Rect()
                if (view.getGlobalVisibleRect(rect, Point())) {
                    if (viewSurface > 0) {
                        val visibleSurface = (rect.width() * rect.height()).toFloat()
                        percentageVisible = visibleSurface / viewSurface
                    }
                }
            }

            return percentageVisible >= 0.85
        }

        /**
         * Marks the holder stopped, brings back the thumbnail, drops the tap listener and detaches
         * the controller from this player view.
         */
        override fun stop() {
            stopped = true
            showThumbnail()

            removeListeners()
            playerVideoView.controller = null
        }

        fun removeListeners() {
            playerVideoView.setOnClickListener(null)
        }

        companion object {
            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1
        }
    }

    /**
     * Shared by every top-level creator: the text shortening limit, the theme key and default for
     * the topic color, the JSON mapper, and the listeners for left and right action buttons.
     */
    companion object {
        const val ELLIPSIZE_MAX_CHARS = 200
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"
        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"
        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"
        const val DEFAULT_BLACK_TEXT_COLOR = "#000000"

        val objectMapper: ObjectMapper = JsonMapperProvider.mapper()

        // Base block listeners
        var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult =
            BlockLeftActionListener()
        var mBlockRightActionListener: AppScriptButtonClickListener.OnResult =
            BlockRightActionListener()
    }

    /**
     * The load-previous button needs both a loadPrevious action and a previous page on the
     * content; either missing means no button, and createInnerBlocks then draws a divider above
     * the first block instead.
     */
    private fun canLoadPrevious(): Boolean {
        return (actions as MultipleActionBlockData<*>.Actions?)?.loadPrevious != null &&
                blockContent?.previousPage != null
    }
}
