/*
 * Supplies a view's outline according to a mode fixed at construction. Mode 0 copies a
 * DividerBlock's layer outline when it has one. Mode 1 sets it from b() of the view's e. Any other
 * mode gives a transparent full-size rectangle.
 */
package app.compose.graphics

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.platform.v_2

internal class LayerOutlineProvider(private val outlineMode: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (outlineMode) {
            0 -> {
                // For any other view, or when layerOutline is null, the outline is left unchanged.
                if (view is DividerBlock) {
                    val viewOutline = view.layerOutline
                    if (viewOutline != null) {
                        outline.set(viewOutline)
                    }
                }
            }
            1 -> {
                val layer = (view as v_2).e
                outline.set(layer.b()!!)
            }
            2 -> {
                outline.setRect(0, 0, view.width, view.height)
                // Alpha 0 keeps the bounds-sized outline but makes its shadow invisible.
                outline.alpha = 0f
            }
            else -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0f
            }
        }
    }
}
