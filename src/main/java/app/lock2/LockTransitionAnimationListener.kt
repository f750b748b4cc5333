/*
 * Animation listener for the lock screen's transitions. Mode 0 only hides the blink view when the
 * animation ends. Any other mode slides the lock circle and bottom out at the start and hides the
 * top, bottom and circle views at the end. In every mode the callback is told the animation ended,
 * after the views change.
 */
package app.lock2

import android.view.View
import android.view.animation.Animation
import com.prirero.android.lock.app.show.ShowLockFragment
import lockui.LockAnimationEndCallback

class LockTransitionAnimationListener(
    private val fragment: ShowLockFragment,
    private val callbackState: LockAnimationEndCallback,
    private val mode: Int = 0
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {}

            else -> {
                fragment.slideOutLockCircle()
                fragment.slideOutBottom()
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                fragment.blink.visibility = View.GONE
            }

            else -> {
                fragment.top.visibility = View.GONE
                fragment.bottom.visibility = View.GONE
                fragment.circle.visibility = View.GONE
            }
        }

        // Runs after the views are hidden, so the callback sees the final visibility.
        callbackState.onAnimationEnd()
    }

    override fun onAnimationRepeat(animation: Animation) { }
}
