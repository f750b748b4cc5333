/*
 * Builds and binds a feed block for one inline post: avatar, name, time, message text and an
 * optional image or video, plus a footer of script-driven action buttons and a list of nested
 * child blocks drawn inside it. setupBlockView binds the content, builds the footer through
 * setupFooter and then calls createInnerBlocks. createInnerBlocks rebuilds the child list and
 * reuses child creators cached from the previous pass, so only new children are created and faded
 * in. A load-more button runs the loadPrevious script in a coroutine and puts the returned blocks
 * at the front of the content's inline block list. When a left footer action succeeds, the
 * listener swaps in the updated action and rebuilds the footer.
 */
package com.prirero.android.modules.feed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.makeClickable
import com.bumptech.glide.showDivider
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.helpers.findPrireRoActivity
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.Logger2
import app.image.ImageLoader
import app.image.ImageLoadingListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import app.livestream.PathHelper
import app.services.AppContainer
import app.i18n.ViewStyler
import text.StringTable
import timber.log.Timber
import app.branding.ContrastModeColors
import app.branding.ViewUtils

/**
 * The fields below carry state from one binding pass to the next: the cached child creators, the
 * next child view id and the load-more flag.
 */
class InlineBlockCreator :
    BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    companion object {
        /**
         * Level of a top-level block; also the first id given to the child block views.
         */
        private const val TOP_LEVEL = 1
        /**
         * Tag to use for the button that triggers loading more of the child blocks.
         */
        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
    }

    /**
     * Child creators from the last createInnerBlocks pass. The whole list is replaced at the end
     * of each pass that has children, so creators for children no longer present are dropped.
     * getCachedBlockCreator searches it so existing child views can be reused.
     */
    private val cachedBlockCreators = mutableListOf<BlockCreator<*, *, *>>()
    /**
     * First id we are at the moment. It will be incremented for each created block.
     */
    var viewId = TOP_LEVEL

    /**
     * Guards the load-more click so taps while the script runs do nothing. It is cleared in the
     * flow's error handler and when a result arrives.
     */
    private var isLoading = false

    /**
     * Receives results from the left footer action scripts. On success it writes the updated
     * action into the embedded block's left action list and redraws the footer.
     */
    private val mBlockLeftActionListener = object : AppScriptButtonClickListener.OnResult {
        override fun onSuccess(
            blockViewHolder: BlockCreator.BlockViewHolder?,
            action: AppScriptButton?,
            blockInfo: BlockInfo<*, *>?,
            actions: List<AppScriptButton>
        ) {
            // An action with neither an icon nor a label has nothing to draw, so the footer is
            // left unchanged.
            if (action?.iconUrl == null && action?.label == null) return

            // The list is changed in place by index, so the new action stays in the block data for
            // later footer rebuilds.
            val leftActions =
                (blockInfo as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions.leftActions
            val footerFeedActions =
                (this@InlineBlockCreator.getBlockInfo()!!.embeddedBlockData as MultipleActionBlockData<*>).actions

            // Items may be raw mapped data, so each is converted to AppScriptButton only to
            // compare order. At most one slot changes: with orders 0, 1, 2 and a result of order
            // 1, only index 1 is replaced and the loop returns.
            leftActions.forEachIndexed { index, item ->
                val tem = JsonMapperProvider.getObjectMapper().convertValue(item, AppScriptButton::class.java)
                if (tem.order == action?.order) {
                    leftActions[index] = action!!
                    // Posting defers the rebuild to the view's message queue until the current
                    // callback has finished. Nothing happens when the holder or its item view is
                    // null.
                    blockViewHolder?.itemView?.post {
                        setupFooter(
                            footerFeedActions,
                            (blockViewHolder as InlineBlockViewHolder).llActions
                        )
                    }
                    return
                }
            }
        }

        // Failures are ignored here, so the footer keeps its current actions.
        override fun onError(
            throwable: Throwable,
            blockViewHolder: BlockCreator.BlockViewHolder?,
            blockInfo: BlockInfo<*, *>
        ) {

        }
    }


    private fun canLoadMoreNestedBlocks(): Boolean {
        // True only when a loadPrevious action exists and previousPage is non-empty. For example,
        // a previousPage of "" gives false and no button.
        return actions?.loadPrevious != null && blockContent!!.previousPage != null && blockContent!!.previousPage.length > 0
    }

    private fun hasNestedBlocks(): Boolean {
        // Force-unwraps blockContent, so it must only be called after content is bound.
        return blockContent!!.inlineBlocks.isNotEmpty()
    }

    /* ---------------------------------- Listeners ------------------------------------- */
    private fun setVideoListeners() {
        // The tap handler is set only when setVideoUri has stored a path, so image taps open the
        // player only for blocks that carry a video.
        if (viewHolder?.videoUrlWithPath != null) {
            viewHolder.imageLayout.setOnClickListener {
                showExpandedVideoDialog()
            }
        }
    }

    /* ---------------------------------- Video related ------------------------------------- */

    private fun setupVideoView() {
        // setVideoUri must run first because setVideoListeners checks the path it stores.
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    private fun setVideoUri() {
        if (viewHolder != null && blockContent!!.videoUrl != null) {
            val videoUrl = blockContent!!.videoUrl
            // The stored path is also handed to ContentHelper.bindImage later in setupBlockView.
            viewHolder.videoUrlWithPath = PathHelper.urlWithPath(videoUrl)
            viewHolder.videoId = (blockContent as? InlineContent)?.videoId
        }
    }

    private fun showExpandedVideoDialog() {
        if (viewHolder == null) {
            return
        }

        // The safe calls skip navigation when no hosting activity or nav controller is found for
        // the image view.
        viewHolder.ivImage.findPrireRoActivity()?.navController?.navigate(
            R.id.to_fragment_player,
            PlayerFragment.playerArgs(
                viewHolder.videoUrlWithPath!!,
                null,
                true
            ),
            null
        )
    }

    private fun showPlayFullScreenVideoIcon() {
        if (viewHolder != null && blockContent!!.isVideoContent) {
            viewHolder.playFullScreenVideo.visibility = View.VISIBLE
        }
    }

    private fun showUserInitials() {
        // Draws the initials of titleText as the avatar background. It is the fallback when no
        // avatar image is shown, and does nothing when titleText is null.
        blockContent?.titleText?.let { userName ->
            ViewUtils.run { userName.getInitials() }.let { initials ->
                viewHolder.ivProfile.background =
                    PaxQuestionDecorator.createTextWithThemeMainColors(
                        initials
                    )
            }
        }
    }

    /**
     * Each entry is used as-is if it is already an AppScriptButton; otherwise it is converted with
     * the shared object mapper. Every button goes into the same container with the same
     * FooterToolbarAction.
     */
    fun addAppScriptActions(
        leftActions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarAction: FooterToolbarAction
    ) {
        for (i in leftActions.indices) {
            val appScriptButton = if (leftActions[i] is AppScriptButton) {
                leftActions[i] as AppScriptButton
            } else {
                JsonMapperProvider.getObjectMapper().convertValue(leftActions[i], AppScriptButton::class.java)!!
            }
            if (i == 0) {
                // The flags are set before the first button and never reset, and the toolbar
                // object is shared, so later buttons see the same values.
                footerToolbarAction.removeLeftParentPadding = true
                footerToolbarAction.removeRightParentPadding = false
                appScriptButton.addAction(
                    actionsContainer, viewHolder, getBlockInfo(),
                    mBlockLeftActionListener,
                    footerToolbarAction
                )
            } else {
                appScriptButton.addAction(
                    actionsContainer, viewHolder, getBlockInfo(),
                    mBlockLeftActionListener, footerToolbarAction
                )
            }
        }
    }

    fun addLeftAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup) {
        // A new FooterToolbarAction is built from the container's context on every footer setup.
        addAppScriptActions(leftActions, actionsContainer, initFooterToolbarAction(actionsContainer.context))
    }

    fun addLoadMoreNestedBlocksButton() {
        // Builds a full-width, centered text button labelled with loadPrevious's label and puts it
        // at the top of the child list.
        val loadMoreButton = TextView(viewHolder.itemView.context)
        loadMoreButton.setTextAppearance(R.style.SocialFeed_InlineButton)
        loadMoreButton.makeClickable()
        loadMoreButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadMoreButton.gravity = Gravity.CENTER
        // 4 dp converted to pixels for the current density, for example 12 px at density 3.0, used
        // as the top and bottom padding.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            loadMoreButton.resources.displayMetrics
        ).toInt()
        loadMoreButton.setPadding(0, padding, 0, padding)
        loadMoreButton.tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS

        loadMoreButton.text = actions?.loadPrevious?.label

        loadMoreButton.setOnClickListener {
            if (isLoading) {
                return@setOnClickListener
            }

            isLoading = true

            // The label changes to a translated string from the string table, and the button takes
            // the info color with no background, as the loading state.
            loadMoreButton.text = AppContainer.userSessionServiceProvider().translate(StringTable.get(2512))

            loadMoreButton.setTextColor(
                loadMoreButton.getResources().getColor(R.color.social_feed_text_info)
            )
            loadMoreButton.background = null


            // Runs on the app-wide scope rather than a view-bound one, so the script can finish
            // after this view has changed.
            AppContainer.scope.launch {
                //load more
                val actions =
                    (getBlockInfo() as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions

                val loadMoreAction = actions.loadPrevious
                // A copy of the params gets "page" set to previousPage and then replaces the
                // action's params, so the action keeps these values afterwards.
                val params = loadMoreAction.cloneParams()
                params["page"] = blockContent!!.previousPage

                loadMoreAction.params = params

                val flow =
                    AppContainer.appScriptsExecutorProvider()
                        .executeAppScriptFlow<List<InlineBlockInfo>>(loadMoreAction)
                        .catch {
                            Timber.e(it)
                            isLoading = false
                        }

                // Only the first emitted list is used. It is inserted at index 0, so the older
                // blocks come before the existing ones.
                flow.firstOrNull()?.apply {
                    isLoading = false

                    blockContent?.inlineBlocks?.addAll(0, this)
                }
            }
        }

        // One divider goes above the button, and a second goes below it only when children follow.
        viewHolder.llInnerBlocks.showDivider()
        viewHolder.llInnerBlocks.addView(loadMoreButton)
        if (blockContent!!.inlineBlocks.isNotEmpty()) {
            viewHolder.llInnerBlocks.showDivider()
        }
    }

    /**
     * Finds out if a [BlockCreator] is already created by the "createInnerBlocks" method that
     * is associated with [blockInfo]. If so return it otherwise return null
     */
    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {

        // Returns the first cached creator whose isFromBlockInfo matches. blockInfo must not be
        // null.
        for (blockCreator in cachedBlockCreators) {
            if (blockCreator.isFromBlockInfo(blockInfo!!))
                return blockCreator
        }

        return null
    }

    fun initFooterToolbarAction(context: Context?): FooterToolbarAction {
        // The context must be non-null or the unwrap throws.
        return FooterToolbarAction(context!!)

    }

    /**
     * Both visibility hooks only delegate to the base class.
     */
    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    fun setupFooter(multipleBlockDataActions: MultipleActionBlockData<*>.Actions, actionContainer: ViewGroup) {
        // Called while binding and again from the action listener. The container is shown or
        // hidden for the list and cleaned before the buttons are added again.
        val leftActionList = getFooterActionList(multipleBlockDataActions)

        showOrHideActionContainer(leftActionList, actionContainer)
        cleanActionsContainer(actionContainer)

        addLeftAppScriptActions(leftActionList, actionContainer)
    }

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        // Cached child creators are unregistered as well, so nested blocks stop receiving changes
        // along with this one.
        for (blockCreator in cachedBlockCreators) {
            blockCreator?.unregisterFromChanges()
        }
    }

    override fun createInnerBlocks() {
        /**
         * Since the nested blocks are reloaded every time, so we need to clear them and add again.
         */
        viewHolder.llInnerBlocks.removeAllViews()

        if (canLoadMoreNestedBlocks()) {
            // Added before the children so that it sits above them.
            addLoadMoreNestedBlocksButton()
        }

        val newCachedList = mutableListOf<BlockCreator<*, *, *>>()

        if (hasNestedBlocks()) {
            viewId = TOP_LEVEL
            val numberOfNestedBlocks = blockContent!!.inlineBlocks.size

            for (childIndex in 0 until numberOfNestedBlocks) {
                // The top divider is added here only when no load-more button has already drawn
                // one.
                if (childIndex == 0 && !canLoadMoreNestedBlocks()) {
                    // This step will add the divider to draw the topmost line
                    viewHolder.llInnerBlocks.showDivider()
                }

                var shouldAnimateView = false

                // Reuse keeps the existing child view and skips creating, setting up and theming
                // it again.
                var blockCreator: BlockCreator<*, *, *>? =
                    getCachedBlockCreator(blockContent!!.inlineBlocks[childIndex])
                if (blockCreator == null) {
                    // If 'blockCreator' doesn't exist it means the 'blockView' has to be created and animated.
                    blockCreator = blockContent!!.inlineBlocks[childIndex]
                        .newBlockCreator
                        .createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                        .setupBlockView()
                        .themeBlockView()
                    shouldAnimateView = true
                }

                val blockView = blockCreator.viewHolder.blockView

                // A view that still has a parent cannot be added again, so only detached views are
                // added.
                if (blockView.parent == null) {
                    viewHolder.llInnerBlocks.addView(blockView)
                }

                if (shouldAnimateView) {
                    // Only newly created children fade in, from 0.1 to full opacity over 400 ms.
                    val alphaAnim = ObjectAnimator.ofFloat(blockView, "alpha", 0.1f, 1f).apply {
                        duration = 400
                    }
                    alphaAnim.start()
                }

                // Dividers go between children and not after the last one. For example, three
                // children get two dividers here.
                if (childIndex < numberOfNestedBlocks - 1) {
                    viewHolder.llInnerBlocks.showDivider()
                }
                newCachedList.add(blockCreator)
            }
            // The cache is replaced only when children exist. With no children, the previous cache
            // is kept.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(newCachedList)
        }
    }

    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()

        // Clears the previous avatar before the new one is loaded.
        viewHolder.ivProfile.setImageDrawable(null)

        // Nested blocks drop the avatar's left margin, while top-level blocks keep the layout
        // value.
        if (blockContent!!.level != TOP_LEVEL) {
            (viewHolder.ivProfile.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = 0
                viewHolder.ivProfile.layoutParams = this
            }
        }

        // avatarUrl must be non-null. A placeholder path combined with the domain's initials
        // setting shows initials directly; otherwise the image loads, with initials as the
        // fallback on failure.
        val avatarUrl = blockContent!!.avatarUrl!!
        if(avatarUrl.contains("icon.nophoto/file.png") && AppContainer.domainManagerProvider().shouldShowInitials())
            showUserInitials() else {
            ImageLoader.loadImage(avatarUrl, viewHolder.ivProfile,object: ImageLoadingListener() {
                override fun onLoadingFailed(exception: Exception) {
                    showUserInitials()
                }
            })
        }

        viewHolder.tvName.text = blockContent!!.titleText
        viewHolder.tvTime.text = blockContent!!.time
        viewHolder.tvComment.text = blockContent!!.message

        setupVideoView()
        ContentHelper.bindImage(
            blockContent!!.imageUrl,
            viewHolder.imageLayout,
            viewHolder.ivImage,
            blockContent!!.isVideoContent,
            viewHolder.videoUrlWithPath,
            viewHolder.videoId,
            blockContent!!.imageAspectRatio
        )

        // If applying the links throws IndexOutOfBoundsException, it is logged and the plain
        // message text stays in place.
        try {
            ContentHelper.linkifyText(
                viewHolder.tvComment,
                blockContent!!.links,
                actions!!.links
            )
        } catch (ex: java.lang.IndexOutOfBoundsException) {
            Logger2.logErrorWithThrowable("InlineBlockCreator", "Error while applying feed links: ", ex)
        }

        setupFooter(
            (getBlockInfo()!!.getEmbeddedBlockData() as MultipleActionBlockData<*>).actions,
            viewHolder.llActions
        )

        // Taps on the avatar and on the name share one profile listener. If building the listener
        // throws IllegalArgumentException, neither view gets one.
        try {
            val profileClickListener = AppScriptButtonClickListener(
                actions!!.feedProfile
            )
            viewHolder.ivProfile.setOnClickListener(profileClickListener)
            viewHolder.tvName.setOnClickListener(profileClickListener)
        } catch (ex: java.lang.IllegalArgumentException) {

        }

        // Children are rebuilt last, after the parent's own views and footer are bound.
        createInnerBlocks()

        return this
    }

    override fun themeBlockView(): InlineBlockCreator {
        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        // The background comes from the contrast-mode colors for FEED_INLINE, and NullNode is
        // passed as the style data.
        val viewTheme = ContrastModeColors.forBlockType(BlockType.FEED_INLINE)
        ViewStyler.applyDefaultBackground(
            viewHolder.itemView,
            NullNode.instance,
            viewTheme["background"]
        )

        return this
    }

    /**
     * requireViewById throws if any id is missing from the layout. videoUrlWithPath and videoId
     * are filled in by setVideoUri.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val ivProfile: ImageView = blockView.requireViewById(R.id.ivProfile)
        val tvName: TextView = blockView.requireViewById(R.id.tvName)
        val tvTime: TextView = blockView.requireViewById(R.id.tvTime)
        val tvComment: TextView = blockView.requireViewById(R.id.tvComment)

        val ivImage: ImageView = blockView.requireViewById(R.id.ivCommentImage)
        val llActions: LinearLayout = blockView.requireViewById(R.id.llActions)
        val llInnerBlocks: LinearLayout = blockView.requireViewById(R.id.llInnerBlocks)
        val imageLayout: ViewGroup = blockView.requireViewById(R.id.rlImage)
        var videoUrlWithPath: String? = null
        var videoId: String? = null
        /**
         * The name view serves as the block's title view.
         */
        override fun getBlockTitleId(): Int {
            return R.id.tvName
        }

        var playFullScreenVideo:ImageView = blockView.requireViewById(R.id.playFullScreenVideo)
    }
}
