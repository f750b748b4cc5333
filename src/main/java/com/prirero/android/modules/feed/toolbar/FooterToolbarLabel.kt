/*
 * Text style for the footer toolbar with no side margins, textSize_12 and gray_dark; textColor is
 * overridden as a var, so callers may reassign it.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.jnj.prirero.events.R

class FooterToolbarLabel(context: Context) : FooterToolbarText(context) {

    override val marginLeft: Int = 0
    override val marginRight: Int = 0
    override val textSize: Float = context.resources.getDimension(R.dimen.textSize_12)
    override var textColor: Int = context.resources.getColor(R.color.gray_dark)
}
