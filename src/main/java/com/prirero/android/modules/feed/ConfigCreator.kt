/*
 * Config block creator whose action setup and view setup do nothing and just return this.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator

class ConfigCreator : BlockCreator<ConfigBlockContent, List<NavigationBarAction>, BlockCreator.BlockViewHolder>()
{
    override fun setupActions() = this
    override fun setupBlockView() = this
}
