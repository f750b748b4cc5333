package app.lock2

import android.view.View
import android.view.animation.Animation
import com.prirero.android.lock.app.show.ShowLockFragment

class LockTransitionAnimationListener(
    private val fragment: ShowLockFragment,
    private val callbackState: LockTransition,
    private val mode: Int = 0
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // Mode 0 does nothing at start; any other mode slides the circle and bottom out.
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

        // callbackState must be a LockPresenter, or this cast throws when the animation ends.
        val presenter = callbackState as LockPresenter
        // Presenter mode 0 slides out before dismissing; other modes finish dismissal directly.
        when (presenter.mode) {
            0 -> ShowLockFragment.slideOutAndDismiss(presenter.activity, presenter.fragment, presenter.callback)
            else -> ShowLockFragment.finishDismiss(presenter.activity, presenter.fragment, presenter.callback)
        }
    }

    override fun onAnimationRepeat(animation: Animation) { }
}
