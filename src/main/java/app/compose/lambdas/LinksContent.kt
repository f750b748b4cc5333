/*
 * Composable body that emits one text item per action of a contextual menu, each with a semantics
 * modifier, a fixed 8f argument and a remembered click callback that carries onLinkClick, the
 * menu, the action and textStyle. Callbacks are cached per item through the composer's remembered
 * slots.
 */
package app.compose.lambdas

import androidx.compose.material.e1_2
import app.feed.elements.ContextualMenuElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as MutableStateHolder
import app.eventlist.state.EventListClickAction
import z0.ContentScope

/**
 * Renders each action of a contextual menu as a clickable text.
 */
class LinksContent(val links: ContextualMenuElement, val onLinkClick: (Any?, Any?) -> Any?,
                           val textColor: Long, val textStyle: MutableStateHolder<*>) :
    Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(p1: ContentScope, p2: Composer, p3: Int) {

        var intVal = p3
        // Runs the body unless bits 0x11 of p3 equal 16 and the composer is skipping; for example
        // p3 = 16 with skipping on jumps to the group end instead.
        if ((intVal and 0x11) != 16 || !((p2 as Composer).skipping)) {

            var crate2 = links.actions

            var b = onLinkClick

            val i3 = textColor

            val d = textStyle

            for (action in crate2) {

                val s = action.elementId

                // A null elementId becomes an empty label and an empty semantics value.
                val str = s ?: ""

                var b5 = c2.ModifierCompanion.instance

                var strVal = s ?: ""

                var m = androidx.compose.ui.platform.e_2.l(b5, strVal)

                val crate5 = p2 as Composer

                crate5.startReplaceableGroup(-1856655611)

                var crate6 = crate5.rememberedValue()

                val f = n8.RememberDefaults.empty

                if (crate6 == f) {

                    crate6 = androidx.fragment.app.r_2.t(10, crate5)
                }

                var function = crate6 as Function1<*, *>

                crate5.endReplaceableGroup()

                val modifier0 =
                    androidx.compose.foundation.layout.a_2.o(g3.SemanticsModifiers.semantics(m, function), 8f)

                crate5.startReplaceableGroup(-1856650771)

                // A new EventListClickAction is made when onLinkClick, links or this action
                // changed, or when nothing is remembered yet; it is then stored for later
                // compositions.
                var j = crate5.changed(b) or crate5.changed(links) or crate5.changed(action)

                var crate8 = crate5.rememberedValue()

                if ((j) || (crate8 == f)) {

                    crate8 = EventListClickAction(1, b, links, action, d)

                    crate5.updateRememberedValue(crate8)
                }

                val composeFunction1 = crate8 as Function0<*>

                crate5.endReplaceableGroup()

                // Passes the label, the modifier wrapping the callback, and textColor.
                e1_2.b(
                    str, 
                    androidx.compose.foundation.f_2.c(modifier0, 
 false, 
                null, 
      composeFunction1, 
            7), i3, 
0L, null, 
null, 
       null, 
       0L, null, null, 
         0L, 
       0, false, 0, 0, null, 
                        null, 
                 crate5, 
  0, 
0, 131064)

            }
        } else {
            (p2 as Composer).skipToGroupEnd()
        }
    }




}
