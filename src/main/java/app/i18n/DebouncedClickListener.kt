/*
 * Runs action on a click unless the last run was less than intervalMillis ago, timed with the
 * monotonic elapsedRealtime clock.
 */
package app.i18n

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
  private val intervalMillis: Long,
  private val action: () -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return

        action()
        // Set only after action returns, so a slow action lengthens the quiet period.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
