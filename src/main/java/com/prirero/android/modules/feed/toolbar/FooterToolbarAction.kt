/*
 * Text style for the footer toolbar with no side margins, the textSize_14 dimension and gray_mid
 * color, read from resources at construction.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.jnj.prirero.events.R

class FooterToolbarAction(context: Context) : FooterToolbarText(context) {

    override val marginLeft: Int = 0
    override val marginRight: Int = 0
    override val textSize: Float = context.resources.getDimension(R.dimen.textSize_14)
    override val textColor: Int = context.resources.getColor(R.color.gray_mid)
}
