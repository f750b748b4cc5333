/*
 * Text view that turns taps on ClickableSpan links into clicks while text selection is off. Touch
 * coordinates are mapped through padding and scroll to a character offset, and the first span
 * covering that offset fires when the finger lifts. While textSelectable is set, all touches go to
 * the normal TextView handling.
 */
package app.text

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ClickableTextView(context: Context) : AppCompatTextView(context, null) {
    var textSelectable = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.performClick()
        if (textSelectable)
            return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            x -= totalPaddingLeft
            y -= totalPaddingTop

            x += scrollX
            y += scrollY

            val layout = layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Text must be Spannable at this point, or the cast throws.
            val links = (text as Spannable).getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                if (event.action == MotionEvent.ACTION_UP) {
                    links[0].onClick(this)
                }
                // DOWN on a link is consumed as well, so the matching UP comes back to this view.
                return true
            }
        }
        // Touches away from any link return false and are left to parent views.
        return false
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun setTextIsSelectable(selectable: Boolean) {
        super.setTextIsSelectable(selectable)
        textSelectable = selectable
    }
}
