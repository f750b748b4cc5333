package w9

import android.view.View
import android.view.ViewGroup

/** Where a sliding view rests on its gone side, along x. */
interface r_2 {
    fun b(sceneRoot: ViewGroup, view: View): Float
}
