/*
 * Dispatches on kind to decide which anchors go to e_2.M. Kind 0 pairs both the scope's d and e
 * with the anchor of a ConstraintTarget value, and kinds 1 to 3 pair only d with it. Any other
 * kind treats value itself as an AnchorPoint.
 */
package app.menu

import androidx.camera.core.e_2
import androidx.constraintlayout.compose.c_2
import constraints.AnchorPoint
import constraints.ConstraintTarget

/**
 * Constraint lambdas that link anchors of the constrained scope to [value],
 * selected by [kind].
 */
@Suppress("MagicNumber")
class ConstraintLambda(
    @JvmField val value: Any,
    @JvmField val kind: Int,
) : Function1<c_2, Unit> {

    override fun invoke(p1: c_2) {
        when (kind) {
            0 -> {
                e_2.M(p1.d, (value as ConstraintTarget).anchor)
                e_2.M(p1.e, value.anchor)
            }
            1 -> e_2.M(p1.d, (value as ConstraintTarget).anchor)
            2 -> e_2.M(p1.d, (value as ConstraintTarget).anchor)
            3 -> e_2.M(p1.d, (value as ConstraintTarget).anchor)
            else -> e_2.M(p1.d, value as AnchorPoint)
        }
    }
}
