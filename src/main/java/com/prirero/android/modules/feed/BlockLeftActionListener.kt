/*
 * Handles the result of a script-run button among a block's left actions. It finds the stored left
 * action whose order matches the updated action and replaces it in the block data. It then posts a
 * rebind of the child view at that same index. The bind step shows the icon and label only when
 * they are non-empty and hides the empty ones. The child views of mLeftActions therefore have to
 * follow the order of leftActions.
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

class BlockLeftActionListener : AppScriptButtonClickListener.OnResult {

    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?,
                           action: AppScriptButton?,
                           blockInfo: BlockInfo<*, *>?,
                           actions: List<AppScriptButton>) {
        // get the updated action
        if (action?.iconUrl == null && action?.label == null) {
            // do nothing
            return
        }


        // find its position from the previous list
        val adjustableHeightInfo = blockInfo as AdjustableSizeBlockInfo<*>
        var i = 0

        // The size is read once, which holds because the loop only replaces entries and never adds
        // or removes any.
        val size = adjustableHeightInfo.embeddedBlockData.actions.leftActions.size

        while (i < size) {
            val node = adjustableHeightInfo.embeddedBlockData.actions.leftActions[i]
            // Each stored entry is converted through the shared mapper only to read its order. For
            // example, stored orders 1, 2, 3 and an updated order of 2 stop the loop at i = 1.
            val appScriptButton = TopLevelFeedBlockCreator.objectMapper.convertValue(node, AppScriptButton::class.java)

            // update it in the sequence
            if (appScriptButton.order == action!!.order) {
                // Replacing in place keeps every other entry's index, so i still points at the
                // matching child view.
                adjustableHeightInfo.embeddedBlockData.actions.leftActions[i] = action
                val feedViewHolder = viewHolder as TopLevelFeedBlockCreator.FeedViewHolder
                // The rebind runs later on the view's thread. The lambda captures i, which keeps
                // its matching value because the loop breaks straight away.
                feedViewHolder.blockView.post { bindLeftActionView(feedViewHolder, i, action) }
                break
            }
            i++
        }
    }

    /**
     * On failure the stored action and its views are left unchanged.
     */
    override fun onError(error: Throwable,
                         viewHolder: BlockCreator.BlockViewHolder?,
                         blockContent: BlockInfo<*, *>) {
        // do nothing
    }

    companion object {
        @JvmStatic
        fun bindLeftActionView(viewHolder: TopLevelFeedBlockCreator.FeedViewHolder, position: Int, action: AppScriptButton) {
            // The position must be a valid child index of mLeftActions, and that child must
            // contain ivActionIcon, or this call throws.
            val actionIconView = viewHolder.mLeftActions.getChildAt(position).requireViewById<ImageView>(R.id.ivActionIcon)
            // A null or empty URL hides the icon instead of starting a load.
            if (!TextUtils.isEmpty(action.iconUrl)) {
                actionIconView.visibility = View.VISIBLE
                ImageLoader.loadImage(action.iconUrl, actionIconView, null)
            } else {
                actionIconView.visibility = View.GONE
            }

            val actionLabelView = viewHolder.mLeftActions.getChildAt(position).requireViewById<TextView>(R.id.tvActionLabel)
            // A null or empty label hides the text view, so a stale label is not left showing.
            if (!TextUtils.isEmpty(action.label)) {
                actionLabelView.text = action.label
                actionLabelView.visibility = View.VISIBLE
            } else {
                actionLabelView.visibility = View.GONE
            }
        }
    }
}
