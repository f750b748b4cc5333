/*
 * Base style holder for footer toolbar text: subclasses override margins, size and color, while
 * the two padding flags stay mutable per instance. Resource values are read once, at construction.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.jnj.prirero.events.R

open class FooterToolbarText(val context: Context) {

    open var removeLeftParentPadding: Boolean = false
    open var removeRightParentPadding: Boolean = false

    open val marginLeft: Int = 0
    open val marginRight: Int = 0
    open val textSize: Float = context.resources.getDimension(R.dimen.textSize_12)
    open val textColor: Int = context.resources.getColor(R.color.gray_dark)
    open val labelStyle: Int = 0
}
