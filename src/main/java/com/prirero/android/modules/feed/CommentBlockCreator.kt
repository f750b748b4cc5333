/*
 * Binds a comment block's content into a FeedCommentViewHolder: the avatar image or an initials
 * fallback, the name, a details line, the comment text with an expand button, media, attachments,
 * the contextual menu, the footer and the moderator toolbar. setupBlockView reads blockContent and
 * viewHolder, so both must already be set when it runs. Actions for the menu, footer, toolbar and
 * profile clicks come from the embedded data of a CommentBlockInfo. themeBlockView runs the base
 * theming, then makes the name bold and sets the background.
 */
package com.prirero.android.modules.feed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.branding.ViewUtils
import app.image.ImageLoader
import app.image.ImageLoadingListener
import app.i18n.ViewStyler
import app.services.AppContainer
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator
import ef.aa_2

class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    /**
     * Sets a drawable of the title's initials as the avatar background. Does nothing when the
     * content or its titleText is null.
     */
    private fun showUserInitials() {
        blockContent?.titleText?.let { titleText ->
            ViewUtils.run { titleText.getInitials() }.let {
                viewHolder.ivProfile.background = PaxQuestionDecorator.createTextWithThemeMainColors(it)
            }
        }
    }

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()

        // Clears the previous drawable so that only the initials background or the newly loaded
        // image shows.
        viewHolder.ivProfile.setImageDrawable(null)

        // Both blockContent and avatarUrl must be non-null here, or a NullPointerException is
        // thrown.
        val avatarUrl = blockContent!!.avatarUrl!!
        // Initials are shown without a load only when the URL equals aa_2.a(1276), ignoring case,
        // on the default domain. Otherwise the URL is loaded, and a failed load also falls back to
        // initials.
        if (avatarUrl.equals(aa_2.a(1276), ignoreCase = true)
            && AppContainer.domainManagerProvider().isDefaultDomain
        ) {
            showUserInitials()
        } else {

            ImageLoader.load(
                avatarUrl,
                viewHolder.ivProfile,
                object : ImageLoadingListener() {
                    override fun onLoadingFailed(exception: Exception) {
                        showUserInitials()
                    }
                }
            )

        }

        setupPaxNameAndFeedChannel(viewHolder.tvPaxName)

        // Joins the non-empty parts with bullets. For example, time "2h", empty company and
        // position "Lead" give "2h • Lead"; a position alone gives "Lead".
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(blockContent!!.time)) {
            sb.append(blockContent!!.time)
        }
        if (!TextUtils.isEmpty(blockContent!!.time) && !TextUtils.isEmpty(blockContent!!.company)) {
            sb.append(" • ")
        }
        if (!TextUtils.isEmpty(blockContent!!.company)) {
            sb.append(blockContent!!.company)
        }
        if (!TextUtils.isEmpty(blockContent!!.company) || !TextUtils.isEmpty(blockContent!!.time)) {
            if (!TextUtils.isEmpty(blockContent!!.position)) {
                sb.append(" • ")
            }
        }
        if (!TextUtils.isEmpty(blockContent!!.position)) {
            sb.append(blockContent!!.position)
        }
        // The details line is hidden when all three parts are empty.
        viewHolder.tvUserDetails.visibility = if (!TextUtils.isEmpty(sb)) View.VISIBLE else View.GONE
        viewHolder.tvUserDetails.text = sb
        viewHolder.btnExpand.text = AppContainer.userSessionServiceProvider().translate("feed.text_expand")

        val commentText = blockContent!!.message
        placeText(commentText, viewHolder.tvComment, viewHolder.btnExpand, viewHolder.llAttachments, blockContent!!.isShowFullText)
        setupVideoView()

        ContentHelper.bindImage(
            blockContent!!.commentImageUrl, viewHolder.imageLayout, viewHolder.imageView, blockContent!!.isVideoContent,
            viewHolder.videoUrlWithPath, blockContent?.videoId, blockContent!!.imageAspectRatio
        )

        addAttachments(viewHolder.llAttachments, blockContent!!.attachments)

        // Throws ClassCastException unless the block info is a CommentBlockInfo.
        val data = (getBlockInfo() as CommentBlockInfo).embeddedBlockData

        setupContextualMenu(viewHolder.contextualMenuIcon, data.actions.feedContextualMenu)

        setupSupplementaryImage(viewHolder.supplementaryImage)

        setupFooter(data, viewHolder.llFooterBlock)
        setupModeratorToolbar(viewHolder.moderatorFooter, data.actions.moderatorActions)

        applyBottomPadding()

        // If an IllegalArgumentException is thrown, the listeners not yet attached stay unset and
        // the method still returns this.
        try {
            // One listener is shared by the avatar, the details line and the name, so a tap on any
            // of them runs the feedProfile action.
            val clickListener = AppScriptButtonClickListener(data.actions.feedProfile)

            viewHolder.ivProfile.setOnClickListener(clickListener)

            viewHolder.tvUserDetails.setOnClickListener(clickListener)

            viewHolder.tvPaxName.setOnClickListener(clickListener)

            // Opens the same menu actions that setupContextualMenu received.
            viewHolder.contextualMenuIcon.setOnClickListener { view ->
                showContextualMenu(view!!, data.actions.feedContextualMenu)
            }

        } catch (e: IllegalArgumentException) {
            // Do nothing
        }
        return this
    }

    override fun themeBlockView(): CommentBlockCreator {
        // Runs the base theming first, so the bold typeface set next overrides any font it
        // applied.
        super.themeBlockView()
        viewHolder.tvPaxName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // Uses the Background3 contrast color. mainLayout must be non-null.
        ViewStyler.applyDefaultBackground(viewHolder.mainLayout!!, NullNode.instance, ContrastModeColor.Background3)
        return this
    }

    class FeedCommentViewHolder(blockView: ViewGroup) : TopLevelFeedBlockCreator.FeedViewHolder(blockView) {

        override fun getBlockTitleId(): Int = R.id.tvName

        /**
         * Reuses the superclass's titleView and throws if that view is null.
         */
        val tvPaxName: TextView = titleView!!
        /**
         * requireViewById throws IllegalArgumentException when the id is missing from the layout,
         * so a layout without any of these views fails when the holder is built.
         */
        val tvUserDetails: TextView = blockView.requireViewById(R.id.tvInfo)
        val tvComment: TextView = blockView.requireViewById(R.id.tvComment)
        val btnExpand: TextView = blockView.requireViewById(R.id.btnExpand)
        val ivProfile: ImageView = blockView.requireViewById(R.id.ivProfile)
        val contextualMenuIcon: ImageView = blockView.requireViewById(R.id.ivContextualMenu)
    }
}
