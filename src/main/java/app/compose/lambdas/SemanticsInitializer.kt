package app.compose.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

object SemanticsInitializer : Function1<SemanticsScope, Unit> {

    /**
     * Passes receiver to e_2.i with a fixed argument of 0 (a button) on every call.
     */
    override operator fun invoke(receiver: SemanticsScope) {
        androidx.compose.ui.semantics.e_2.i(receiver, 0)
    }

}
