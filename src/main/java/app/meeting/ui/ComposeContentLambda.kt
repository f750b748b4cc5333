/*
 * A singleton function object standing for composable content with no body; its only work is the
 * skip check on the changed bitmask.
 */
package app.meeting.ui

import androidx.compose.runtime.d_2
import composition.CompositionHost
import scope.ComposeScope

object ComposeContentLambda : (ComposeScope, CompositionHost?, Int) -> Unit {
    override fun invoke(scope: ComposeScope, host: CompositionHost?, changed: Int) {
        // Empty content: only skips its group when nothing changed
        if ((changed and 0x11) == 16) {
            val composer = host as d_2
            if (composer.J()) {
                composer.Y()
            }
        }
    }
}
