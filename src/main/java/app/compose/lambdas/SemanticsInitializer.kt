package app.compose.lambdas

import semantics.SemanticsRoles
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

object SemanticsInitializer : Function1<SemanticsScope, Unit> {

    /**
     * Passes receiver to e_2.i with a fixed argument of 0 on every call.
     */
    override operator fun invoke(receiver: SemanticsScope) {
        SemanticsRoles.button
        androidx.compose.ui.semantics.e_2.i(receiver, 0)
    }

}
