package avatar

import android.graphics.Color

/** Builds [AvatarDrawable]s: white text on a rectangle unless told otherwise. */
class AvatarDrawableBuilder {
    var isCircle = false
    var textColor = Color.WHITE

    fun build(color: Int, text: String): AvatarDrawable = AvatarDrawable(text, color, textColor, isCircle)
}
