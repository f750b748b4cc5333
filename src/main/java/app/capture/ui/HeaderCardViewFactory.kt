/*
 * Builds one of two callbacks from a target and a kind. Kind 0 runs a stored no-argument handler
 * when back is pressed. Other kinds return a FrameLayout filling its parent, which holds the
 * header card view for a QrScanResult's scan result when that card can be built.
 */
package app.capture.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.capture.QrScanResult

class HeaderCardViewFactory(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * kind 0 calls the stored handler and ignores the OnBackPressedCallback; any other kind builds a
     * full-size container for the scan result's header card.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val handler = target as () -> Unit
                p1 as OnBackPressedCallback
                handler()
                return Unit
            }
            else -> {
                val result = (target as QrScanResult).scanResult
                val context = p1 as Context
                return FrameLayout(context).also { layout ->
                    layout.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    // If headerCardBlock, newBlockCreator or any later step yields null, the chain
                    // stops and the FrameLayout is returned empty.
                    result.headerCardBlock?.newBlockCreator
                        ?.createNewBlockView(layout, 1, false)
                        ?.registerReloadTriggers()
                        ?.also { creator ->
                            creator.loadLazyBlockData(BlockThemeListener(creator))
                            // The view is added only after loadLazyBlockData has been called with
                            // a BlockThemeListener wrapping the same creator.
                            layout.addView(creator.viewHolder.blockView)
                        }
                }
            }
        }
    }
}
