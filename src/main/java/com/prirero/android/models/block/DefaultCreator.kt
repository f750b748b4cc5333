/*
 * Both setup steps do nothing and return this creator, so calls can be chained.
 */
package com.prirero.android.models.block

class DefaultCreator : BlockCreator<DefaultBlockContent, List<Action>, BlockCreator.BlockViewHolder>() {
  override fun setupBlockView() = this

  override fun setupActions() = this
}
