/*
 * Turns one feed element into a labelled semantics action, with kind choosing both the expected
 * element type and the integer passed to the click action. Kinds 0 and 2 read an AttachmentElement
 * and label it with the translated attachment prefix, a table string and the title; kind 1 and
 * every other value read a FooterActionElement and use its own label.
 */
package app.compose.lambdas

import text.StringTable
import app.services.AppContainer
import app.feed.elements.AttachmentElement
import app.feed.elements.FooterActionElement

/**
 * Maps attachments (kinds 0 and 2) and footer actions (kinds 1 and 3) to accessibility actions.
 */
class ActionMapper(val onAction: (Any?, Any?) -> Any?, val kind: Int) :
    Function1<Any?, g3.SemanticsAction> {

    override fun invoke(o: Any?): g3.SemanticsAction {

        val s1 = StringTable.get(2146)
        val b = onAction

        // An element of the wrong type for its kind fails the cast with ClassCastException.
        return when (kind) {
            0 -> {
                val it = o as AttachmentElement
                g3.SemanticsAction(
                    AppContainer.translator().translate("feed.accessibility.attachment") + s1 + it.title,
                    AttachmentClickAction(b, it, 1)
                )
            }
            1 -> {
                val it = o as FooterActionElement
                g3.SemanticsAction(it.label, FooterClickAction(b, it, 0))
            }
            2 -> {
                val it = o as AttachmentElement
                val s2 = commentDimension

                g3.SemanticsAction(
                    AppContainer.translator().translate("feed.accessibility.attachment") + s1 + it.title,
                    AttachmentClickAction(b, it, 3)
                )
            }
            else -> {
                val it = o as FooterActionElement
                val s2 = commentDimension

                g3.SemanticsAction(it.label, FooterClickAction(b, it, 1))
            }
        }
    }
}
