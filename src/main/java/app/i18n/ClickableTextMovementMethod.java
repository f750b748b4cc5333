/*
 * Movement method that lets ClickableSpans in a TextView react to touch without free text
 * selection. On press or release it turns the touch point into a character offset: it subtracts
 * the total padding, adds the scroll, finds the line under y, then the offset for x on that line.
 * A span at that offset is highlighted by selecting it on press and is clicked on release. Touches
 * that miss every span clear the selection and are not consumed.
 */
package app.i18n;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableTextMovementMethod extends BaseMovementMethod {
    public static ClickableTextMovementMethod instance;

    @Override
    public final boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public final void initialize(TextView textView, Spannable spannable) {
        // Starts with no selection, so no span looks highlighted when the text is first attached.
        Selection.removeSelection(spannable);
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 1 is ACTION_UP and 0 is ACTION_DOWN; moves and cancels fall through and return
        // false.
        if (actionMasked == 1 || actionMasked == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int totalPaddingLeft = x - textView.getTotalPaddingLeft();
            int totalPaddingTop = y - textView.getTotalPaddingTop();
            int scrollX = textView.getScrollX() + totalPaddingLeft;
            int scrollY = textView.getScrollY() + totalPaddingTop;
            Layout layout = textView.getLayout();
            // For example, a touch at x=50 with 10px of left padding and no scroll asks for the
            // offset at horizontal position 40 on the line under the touch.
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
            ClickableSpan[] clickableSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            // When several spans cover the offset, only the first one returned is used.
            if (clickableSpanArr.length > 0) {
                // Click on release, highlight the span on press
                if (actionMasked == 1) {
                    clickableSpanArr[0].onClick(textView);
                } else {
                    Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
                }
                return true;
            }
            Selection.removeSelection(spannable);
        }
        return false;
    }
}
