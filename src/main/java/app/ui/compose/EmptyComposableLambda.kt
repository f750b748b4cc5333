package app.ui.compose

import androidx.compose.runtime.Composer
import z0.ComposeScope

/** Composable content that renders nothing; it only skips its group when nothing changed. */
object EmptyComposableLambda : Function3<ComposeScope, Composer, Int, kotlin.Unit> {
    override fun invoke(scope: ComposeScope, composer: Composer, changed: Int) {
        // Parsed as (changed and 0x11) == 16: changed = 0x10 may skip; 0x11 or 0x01 never do.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
