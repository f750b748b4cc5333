package app.branding

import android.graphics.Bitmap
import android.graphics.Matrix

/** This bitmap turned by [degrees] clockwise (a new bitmap; 0 gives this one back). */
fun Bitmap.rotate(degrees: Int): Bitmap {
    if (degrees == 0) return this
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
