/*
 * Sets the given visibility on a view once an animation ends; start and repeat events change
 * nothing.
 */
package app.i18n

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener (val view: View, val visibility: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // Nothing to do
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Nothing to do
    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = visibility
    }
}
