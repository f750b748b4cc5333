/*
 * Mirrors the left-action handler for a block's right actions. When a script returns an updated
 * button, it finds the stored right action with the same order and overwrites that entry in the
 * block data. It then posts a rebind of the child view at that index in mRightActions. The rebind
 * sets icon and label visibility from whether each value is empty. This only stays correct while
 * the children of mRightActions are laid out in the same order as rightActions.
 */
package com.prirero.android.modules.feed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jnj.prirero.events.R
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import app.image.ImageLoader

class BlockRightActionListener : AppScriptButtonClickListener.OnResult {

    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?,
                           action: AppScriptButton?,
                           blockInfo: BlockInfo<*, *>?,
                           actions: List<AppScriptButton>) {
        // Get the updated action
        if (action?.iconUrl == null && action?.label == null) {
            // Do nothing
            return
        }

        // Find its position from the previous list
        val adjustableHeightInfo = blockInfo as AdjustableSizeBlockInfo<*>
        var i = 0
        // The count is taken once and stays valid, because entries are only overwritten inside the
        // loop.
        val size = adjustableHeightInfo.embeddedBlockData.actions.rightActions.size
        while (i < size) {
            val node = adjustableHeightInfo.embeddedBlockData.actions.rightActions[i]
            // Stored entries are mapped to AppScriptButton only so their order can be compared.
            // With stored orders 5, 7, 9 and an updated order of 9, the match is found at i = 2.
            val appScriptButton = TopLevelFeedBlockCreator.objectMapper.convertValue(node,
                    AppScriptButton::class.java)

            // Update it in the sequence
            if (appScriptButton.order == action!!.order) {
                // An in-place replacement leaves the list order intact, so i keeps lining up with
                // the child view index.
                adjustableHeightInfo.embeddedBlockData.actions.rightActions[i] = action
                val feedViewHolder = viewHolder as TopLevelFeedBlockCreator.FeedViewHolder
                // Posting defers the view work to the block view's thread. The captured i stays at
                // the match because break follows immediately.
                feedViewHolder.blockView.post { bindRightActionView(feedViewHolder, i, action) }
                break
            }
            i++
        }
    }

    /**
     * Errors are ignored, so the previous right action keeps showing.
     */
    override fun onError(error: Throwable,
                         viewHolder: BlockCreator.BlockViewHolder?,
                         blockContent: BlockInfo<*, *>) {
        // do nothing
    }

    companion object {
        @JvmStatic
        fun bindRightActionView(viewHolder: TopLevelFeedBlockCreator.FeedViewHolder, position: Int, action: AppScriptButton) {
            // Throws if position is outside mRightActions' children or if that child lacks
            // ivActionIcon.
            val actionIconView = viewHolder.mRightActions
                    .getChildAt(position)
                    .requireViewById<ImageView>(R.id.ivActionIcon)
            // An empty or null icon URL hides the icon rather than loading anything.
            if (!TextUtils.isEmpty(action.iconUrl)) {
                actionIconView.visibility = View.VISIBLE
                ImageLoader.loadImage(action.iconUrl, actionIconView, null)
            } else {
                actionIconView.visibility = View.GONE
            }

            val actionLabelView = viewHolder.mRightActions
                    .getChildAt(position)
                    .requireViewById<TextView>(R.id.tvActionLabel)
            // An empty or null label hides the text view instead of showing an empty one.
            if (!TextUtils.isEmpty(action.label)) {
                actionLabelView.text = action.label
                actionLabelView.visibility = View.VISIBLE
            } else {
                actionLabelView.visibility = View.GONE
            }
        }
    }
}
