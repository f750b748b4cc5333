/*
 * Runs per-animator bookkeeping chosen by an integer type fixed at construction, with target and
 * data holding whatever that type needs. Type 0 adds the animator to the running list in a
 * MeetingViewState when it starts, then removes it from that list and from an AnimatorStore when
 * it ends. Type 2 sets a Rect as the view's clip bounds at the end. Type 3 clears the view's
 * animator tag on cancel. Every type other than 0 and 2 runs a callback and clears the tag at the
 * end.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View
import app.collection.AnimatorStore
import app.overlay.AnimatedView
import com.jnj.prirero.events.R

class TaggedAnimatorListener : AnimatorListenerAdapter {
    val type: Int
    val target: Any
    val data: Any?

    constructor(view: View, type: Int, data: Any?) {
        this.type = type
        this.target = view
        this.data = data
    }

    constructor(data: Any?, store: AnimatorStore) {
        this.type = 0
        this.data = data
        this.target = store
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.type) {
            // Type 0 needs data to be a MeetingViewState; onAnimationEnd removes the same animator
            // again.
            0 -> (this.data as MeetingViewState).activeAnimators.add(animator)
            else -> super.onAnimationStart(animator)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (this.type) {
            3 -> {
                val view = this.target as AnimatedView
                // Every listener is detached from the cancelled animator, this one included, so
                // its later callbacks no longer reach this code.
                animator.removeAllListeners()
                view.setTag(R.id.sc_animator_tag, null)
            }
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.type) {
            0 -> {
                (this.target as AnimatorStore).remove(animator)
                (this.data as MeetingViewState).activeAnimators.remove(animator)
            }

            // Type 2 applies the Rect held in data as the target view's clip bounds once the
            // animation finishes.
            2 -> {
                (this.target as View).setClipBounds(this.data as Rect)
            }

            else -> {
                (this.data as Function0<*>).invoke()
                // The callback in data has already run by this point; the tag is then cleared just
                // as on cancel.
                val view = this.target as AnimatedView
                animator.removeAllListeners()
                view.setTag(R.id.sc_animator_tag, null)
            }
        }
    }
}
