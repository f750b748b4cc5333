/*
 * Pairs a decoded drawable with whether it was downsampled; equality compares both fields.
 */
package app.decode

import android.graphics.drawable.Drawable

class DrawableResult(val drawable: Drawable, val isSampled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other is DrawableResult) {
                return drawable == other.drawable && isSampled == other.isSampled
            } else {
                return false
            }
        }
    }

    override fun hashCode(): Int {
        // Hash combines the fields as drawable hash times 31 plus the flag hash, matching equals.
        return drawable.hashCode() * 31 + isSampled.hashCode()
    }
}
