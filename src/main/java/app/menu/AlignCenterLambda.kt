package app.menu

import androidx.camera.core.e_2
import androidx.constraintlayout.compose.c_2

/**
 * Links the scope's `d` anchor to the `b` anchor of its `c` reference.
 */
object AlignCenterLambda : Function1<c_2, Unit> {
    override fun invoke(p1: c_2) {
        // The target comes from the scope's own c reference, so no outside value is needed.
        e_2.M(p1.d, p1.c.b)
    }
}
