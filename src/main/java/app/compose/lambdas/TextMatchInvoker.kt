/*
 * Finds the post link whose text and start offset both equal the arguments. If that link carries
 * an action, onMatch is called with a fixed table string and that action. Both switchId branches
 * currently do the same thing.
 */
package app.compose.lambdas

import app.feed.elements.Message2
import com.prirero.android.models.AppScriptInfo
import text.StringTable

// Runs the app script of the post link that matches the given text and start offset
class TextMatchInvoker(
    val post: Message2,
    val onMatch: (String, AppScriptInfo) -> Unit,
    val switchId: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(a: Any?, b: Any?) {
        // The same table string is sent on every match, whatever link was hit.
        val tag = StringTable.get(2103)
        when (switchId) {
            0 -> {
                val tgt = a as String
                val pos = b as Int
                // Text alone is not enough: two links with equal text are told apart by their
                // start offset, and the first exact match wins.
                val found = post.links.firstOrNull { link ->
                    link.text == tgt && link.start == pos
                }
                val act = found?.action
                // No match, or a match without an action, ends the call silently.
                if (act != null) {
                    onMatch(tag, act)
                }
            }
            else -> {
                val tgt = a as String
                val pos = b as Int
                val found = post.links.firstOrNull { link ->
                    link.text == tgt && link.start == pos
                }
                val act = found?.action
                if (act != null) {
                    onMatch(tag, act)
                }
            }
        }
    }
}
