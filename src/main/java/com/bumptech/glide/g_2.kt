package com.bumptech.glide

import android.content.res.Resources

object g_2 {
    /** Converts dp to pixels with the screen density. */
    @JvmStatic fun n(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
