/*
 * Composable body that shows the localized text for the key "eventslist.search.noevents.title" as
 * a single line at 14 sp in a fixed color. The text sits inside a modifier built from the list
 * item scope.
 */
package app.compose2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material.e1_2
import androidx.compose.ui.graphics.b_2
import app.branding.BlockThemeColors
import androidx.compose.runtime.Composer
import app.listscope.ListItemScope
import app.modifiers.Size3
import app.services.AppContainer
import app.textstyle.TextAlignValue

object EmptyEventsListContent : (ListItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: ListItemScope, composer: Composer, changed: Int) {
        // record whether the scope changed, then skip when nothing needs recomposing
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as Composer).changed(scope)) 4 else 2) else changed
        // Work is skipped only when the composer is skipping and the dirty flags match; in every
        // other case the modifier and the text are emitted again.
        if ((dirty and 0x13) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // The scope feeds only this modifier, through withItemModifier applied to Size3.empty,
            // which is why its change is tracked in dirty.
            val modifier = u_2.g(
                ListItemScope.withItemModifier(
                    scope,
                    a_2.q(
                        Size3.empty,
                        0f,
                        50,
                        1
                    )
                )
            )
            // The title is looked up again on each composition that is not skipped, rather than
            // kept between passes.
            val text = AppContainer.localizer().translate("eventslist.search.noevents.title")
            val fontSize = BlockThemeColors.toSp(14)
            e1_2.b(
                text, modifier, b_2.d(4286414978L), fontSize, null, null, null, 0L, null, TextAlignValue(3),
                0L, 0, false, 0, 0, null, null, composer, 3456, 0, 130544
            )
        }
    }
}
