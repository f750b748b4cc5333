/*
 * Drag callback for a SlidingPaneLayout that moves only slideable children, and only horizontally.
 * isDragAllowed gates capture from both touches and edges. While dragging, onViewPositionChanged
 * turns the left edge of the view held in f into a fraction of i and stores it in g. On release,
 * onViewReleased uses g and the fling velocity to settle the view at the start or end bound. When
 * dragging goes idle, g decides whether the listeners in n are disabled or enabled and what q
 * becomes.
 */
package app.slidingpanel

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import dragging.DragCallback
import panels.PanelListener
import kotlin.math.max
import kotlin.math.min

class SlidingDragCallback(val layout: SlidingPaneLayout) : DragCallback() {

    /**
     * Dragging is refused when j is true or lockMode is 3. Mode 1 refuses when c() is true, mode 2
     * refuses when it is false, and every other mode allows it.
     */
    val isDragAllowed: Boolean
        get() {
            if (layout.j) {
                return false
            }
            when (layout.lockMode) {
                3 -> return false
                1 -> if (layout.c()) return false
                2 -> if (!layout.c()) return false
            }
            return true
        }

    /**
     * The child must also have slideable set in its SlidingLayoutParams.
     */
    override fun tryCaptureView(capturedChild: View, activePointerId: Int): Boolean {
        return if (isDragAllowed) {
            (capturedChild.layoutParams as SlidingLayoutParams).slideable
        } else {
            false
        }
    }

    override fun onViewDragStateChanged(state: Int) {
        // 0 is the idle drag state
        if (layout.p.dragState == 0) {
            // Only g exactly equal to 1f takes this branch; any other value, such as 0.99, takes
            // the else branch.
            if (layout.g == 1f) {
                layout.f(layout.f)
                layout.n.forEach { (it as PanelListener).setEnabled(false) }
                layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                layout.q = false
            } else { // isClosed
                layout.n.forEach { (it as PanelListener).setEnabled(true) }
                layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                layout.q = true
            }
        }
    }

    /**
     * Children that are GONE keep that visibility.
     */
    override fun onViewCaptured(capturedView: View, activePointerId: Int) {
        // Make all child views visible in preparation for sliding things around
        var i = 0
        val childCount = layout.childCount
        while (i < childCount) {
            val child = layout.getChildAt(i)
            if (child.visibility == View.INVISIBLE) {
                child.visibility = View.VISIBLE
            }
            i++
        }
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        // With no view in f there is no position to measure, so g is reset to 0.
        if (layout.f == null) {
            layout.g = 0f
        } else {
            val isLayoutRtl = layout.b()
            val lp = layout.f.layoutParams as SlidingLayoutParams
            val width = layout.f.width

            // In RTL the start is measured from the right edge. A layout width of 1000, left of
            // 600 and child width of 300 give a newStart of 100.
            val newStart = if (isLayoutRtl) {
                layout.width - left - width
            } else {
                left
            }
            val paddingStart = if (isLayoutRtl) layout.paddingRight else layout.paddingLeft
            val marginStart = if (isLayoutRtl) lp.rightMargin else lp.leftMargin

            // With zero padding and margin, a newStart of 100 and an i of 400 give an offset of
            // 0.25.
            val offset =
                (newStart - (paddingStart + marginStart)).toFloat() / layout.i

            layout.g = offset

            // d receives the new g only when k is non-zero.
            if (layout.k != 0) {
                layout.d(layout.g)
            }

            // Listeners are expected to be PanelListeners; none of them reacts to the slide offset
            layout.n.forEach { it as PanelListener }
        }

        // Redraws on every position change, including when f is null.
        layout.invalidate()
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val lp = releasedChild.layoutParams as SlidingLayoutParams
        val paddingStart = if (layout.b()) layout.paddingRight else layout.paddingLeft
        val marginStart = if (layout.b()) lp.rightMargin else lp.leftMargin
        val startBound = paddingStart + marginStart

        // Without a fling, a release past halfway settles at the far bound. A fling picks the side
        // by its direction: positive xvel in LTR, negative xvel in RTL.
        var newStart: Int
        if (layout.b()) {
            val offset =
                if (xvel < 0 || xvel == 0f && layout.g > 0.5f) startBound + layout.i else startBound
            // Converts the start-based offset back to a left coordinate. A width of 1000, an
            // offset of 400 and a child width of 300 give 300.
            newStart = layout.width - offset - layout.f.width
        } else {
            newStart = startBound
            if (xvel > 0 || xvel == 0f && layout.g > 0.5f) {
                newStart += layout.i
            }
        }

        // settleCapturedViewAt starts the settle movement, and invalidate schedules a redraw.
        layout.p.settleCapturedViewAt(newStart, releasedChild.top)
        layout.invalidate()
    }

    /**
     * Captures the view in f rather than any child under the edge.
     */
    override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
        if (!isDragAllowed) return
        layout.p.captureChildView(pointerId, layout.f)
    }

    override fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
        if (!isDragAllowed) return
        layout.p.captureChildView(pointerId, layout.f)
    }

    override fun getViewHorizontalDragRange(child: View): Int {
        return layout.i
    }

    /**
     * In LTR the left edge stays between startBound and startBound plus i, and RTL mirrors this. A
     * startBound of 20, an i of 400 and a left of 500 clamp to 420.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        val lp = layout.f.layoutParams as SlidingLayoutParams

        return if (layout.b()) {
            val startBound = layout.width -
                    (layout.paddingRight + lp.rightMargin + layout.f.width)
            val endBound = startBound - layout.i
            max(min(left, startBound), endBound)
        } else {
            val startBound = layout.paddingLeft + lp.leftMargin
            val endBound = startBound + layout.i
            min(max(left, startBound), endBound)
        }
    }

    /**
     * Keeps the current top, so vertical motion is ignored.
     */
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return child.top
    }
}
