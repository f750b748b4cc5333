/*
 * FrameLayout that, when recycled, calls recycle() on each direct child that implements xk_2 and
 * skips the other children.
 */
package com.pspdfkit.ui

import android.content.Context
import android.widget.FrameLayout
import com.pspdfkit.internal.xk_2

internal class g2_2(context: Context) : FrameLayout(context), xk_2 {
    override fun recycle() {
        var i = 0
        val count = childCount
        // The count check stops the do-while from calling getChildAt(0) when there are no
        // children.
        if (count > 0) {
            do {
                val i2 = i + 1
                (getChildAt(i) as? xk_2)?.recycle()
                i = i2
            } while (i2 < count)
        }
    }
}
