/*
 * Animation listener whose mode sets its role: 0 hides the blink view at the end, 1 slides the
 * lock circle and bottom in at the start, and any other value marks the fragment as spinning while
 * the animation runs.
 */
package app.lock2

import android.view.View
import android.view.animation.Animation
import com.prirero.android.lock.app.show.ShowLockFragment

class SpinnerAnimationListener(
    private val fragment: ShowLockFragment,
    private val mode: Int = 0
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> return
            1 -> {
                fragment.slideInLockCircle()
                fragment.slideInBottom()
            }
            else -> fragment.isSpinning = true
        }

    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> fragment.blink.visibility = View.GONE
            1 -> return
            else -> fragment.isSpinning = false
        }


    }

    override fun onAnimationRepeat(animation: Animation) { }


}
