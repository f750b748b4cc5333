/*
 * Emits 14sp emphasized text in the given color with a null modifier; the button scope is never
 * read.
 */
package app.ui.compose2

import androidx.compose.material.e1_2
import composeutil.TextUnits
import androidx.compose.runtime.Composer
import font.TextWeight
import layout.ComposeScope

class TextContent2(val text: String?, val color: Long) : (ComposeScope, Composer, Int) -> Unit {
    override fun invoke(button: ComposeScope, composer: Composer, changed: Int) {
        // With (changed and 17) equal to 16 and a skipping composer, nothing is emitted and the
        // group is skipped. Any other masked value recomposes.
        if ((changed and 17).let { it != 16 } || !(composer as Composer).skipping) {
            e1_2.b(
                text,
                null,
                color,
                TextUnits.sp(14),
                null,
                TextWeight.emphasized,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131026
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
