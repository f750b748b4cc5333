package w9

import android.view.View
import android.view.ViewGroup

/**
 * Where a sliding view rests on its gone side, along x: the getGoneX half of
 * androidx.transition.Slide's own CalculateSlide, which is package-private there.
 */
interface CalculateSlide {
    fun getGoneX(sceneRoot: ViewGroup, view: View): Float
}
