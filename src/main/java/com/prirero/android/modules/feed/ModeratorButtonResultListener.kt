/*
 * Handles the result of an app-script button click on a feed block by turning the returned buttons
 * into the moderator toolbar. On success it sorts the buttons, stores them as moderator actions on
 * the creator's block data, and passes them to the creator to build the holder's moderator footer.
 * Errors are only logged.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.BlockCreator.BlockViewHolder
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.TopLevelFeedBlockCreator.FeedViewHolder
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import timber.log.Timber

class ModeratorButtonResultListener<C : TopLevelFeedContent, H : FeedViewHolder>(private val creator: TopLevelFeedBlockCreator<C, H>) :
    AppScriptButtonClickListener.OnResult {

    override fun onSuccess(
        holder: BlockViewHolder?,
        button: AppScriptButton?,
        blockInfo: BlockInfo<*, *>?,
        actions: List<AppScriptButton>
    ) {
        // Posting defers the work to the view's UI message queue; nothing happens if the holder or
        // its itemView is null.
        holder?.itemView?.post {
            // Update toolbar
            applyModeratorActions(actions, holder)
        }
    }

    override fun onError(throwable: Throwable, holder: BlockViewHolder?, blockInfo: BlockInfo<*, *>) {
        Timber.i(throwable)
    }

    /**
     * Sorts the moderator actions, stores them on the block data's actions
     * and sets them up in the holder's moderator footer.
     */
    private fun applyModeratorActions(actions: List<AppScriptButton>, holder: BlockViewHolder?) {
        val sortedActions = actions.sortedWith(ModeratorButtonOrderComparator())

        (creator.blockData.actions as MultipleActionBlockData<*>.Actions?)?.moderatorActions = sortedActions

        // The cast throws if the holder is null or not a FeedViewHolder.
        creator.setupModeratorToolbar(
            (holder as FeedViewHolder).moderatorFooter,
            sortedActions
        )
    }
}
