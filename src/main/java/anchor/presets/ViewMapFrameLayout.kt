/*
 * FrameLayout that keeps an insertion-ordered map and marks only itself, not its children,
 * unimportant for accessibility.
 */
package anchor.presets

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class ViewMapFrameLayout(context: Context, positioner: AnchorPresets) :
    FrameLayout(context) {
    val viewMap = LinkedHashMap<Any?, Any?>()

    init {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
