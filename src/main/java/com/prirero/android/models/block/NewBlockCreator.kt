/*
 * Base creator for blocks whose actions are a MultipleActionBlockData.Actions set; it wires only
 * the block-wide action to a click on the block view.
 */
package com.prirero.android.models.block

import com.prirero.android.models.AppScriptButtonClickListener

abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {
    override fun setupActions(): NewBlockCreator<C, H> {
        // Click feedback is removed both when there are no actions and when blockAction is null.
        val actions = actions ?: return also { removeBlockClickFeedback() }

        if (actions.blockAction == null) {
            removeBlockClickFeedback()
        } else {
            viewHolder.blockView.setOnClickListener(AppScriptButtonClickListener(actions.blockAction))
        }

        return this
    }
}
