package com.bumptech.glide

import android.content.res.Resources
import io.reactivex.exceptions.Exceptions

object g_2 {
    /** Converts dp to pixels with the screen density. */
    @JvmStatic fun n(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** Rethrows fatal errors (VirtualMachineError, ThreadDeath, LinkageError) before a throwable is handed on. */
    @JvmStatic fun z(t: Throwable) = Exceptions.throwIfFatal(t)
}
