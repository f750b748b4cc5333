/*
 * A touch listener whose behavior depends on kind. Kind 0 casts the target to a coordinator layout
 * and calls y(true). Any other kind casts it to a scroll view and sets or clears its flag a
 * according to whether the view can scroll horizontally. Every path returns false, so the event is
 * never consumed and still reaches the view's own handling.
 */
package ui.touch

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout
import com.belritra.datacapture.barcode.internal.module.spark.ui.pelredor.StartStopEventScrollView

class ScrollTouchListener(val target: ViewGroup, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // If the target is not this layout type, the cast throws ClassCastException on the
                // first touch.
                val viewPager = target as PropertyInspectorCoordinatorLayout
                viewPager.y(true)
                return false
            }
            else -> {
                val scrollView = target as StartStopEventScrollView
                when (event.action) {
                    // Flag a is set only once the view can scroll right (1) or left (-1), and it
                    // is left alone once it is already true.
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
                        // Mark the touch as active once the view can scroll.
                        if (!scrollView.a) {
                            if (scrollView.canScrollHorizontally(1)
                                || scrollView.canScrollHorizontally(-1)
                            ) {
                                scrollView.a = true
                            }
                        }
                    }

                    // UP and CANCEL clear a only while the view is still horizontally scrollable,
                    // so otherwise a keeps its last value.
                    MotionEvent.ACTION_UP,

                    MotionEvent.ACTION_CANCEL -> {
                        // Reset the flag when the touch ends on a scrollable view.
                        if (scrollView.canScrollHorizontally(1)
                            || scrollView.canScrollHorizontally(-1)
                        ) {
                            scrollView.a = false
                        }
                    }
                }
                return false
            }
        }
    }
}
