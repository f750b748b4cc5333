package animations

import android.transition.Transition
import android.transition.TransitionManager
import android.view.ViewGroup

/** Layout changes animated by the platform transitions. */
object LayoutAnimations {
    /** Animates the next layout changes under [root], with [transition] or the default one when null. */
    @JvmStatic
    fun animateLayoutChanges(root: ViewGroup, transition: Transition?) = TransitionManager.beginDelayedTransition(root, transition)
}
