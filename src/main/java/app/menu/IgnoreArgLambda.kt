package app.menu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/**
 * Lambda that leaves its argument untouched.
 */
object IgnoreArgLambda : Function1<SemanticsScope, Unit> {
    /**
     * Fits a slot that needs a semantics block while leaving the scope unchanged.
     */
    override fun invoke(p1: SemanticsScope) {
        // Intentionally empty.
    }
}
