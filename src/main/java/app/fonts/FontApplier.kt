package app.fonts

import android.graphics.Typeface

/** Applies a loaded typeface. */
interface FontApplier {
    fun apply(typeface: Typeface)
}
