package app.ui.compose

import androidx.compose.runtime.Composer
import z0.ComposeScope

/** Composable content that renders nothing; it only skips its group when nothing changed. */
object PlaceholderComposableLambda : Function3<ComposeScope, Composer, Int, kotlin.Unit> {
    override fun invoke(scope: ComposeScope, composer: Composer, changed: Int) {
        // Parsed as (changed and 0x11) == 16, so only bit 0x10 alone allows skipping.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
