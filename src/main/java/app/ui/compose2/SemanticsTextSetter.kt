/*
 * Applies text to a semantics receiver, with action choosing the call. Action 1 first runs
 * SemanticsHelper.prepare and then c_2.u.a; every other action uses e_2.g.
 */
package app.ui.compose2

import androidx.compose.ui.semantics.c_2
import androidx.compose.ui.semantics.e_2
import semantics.SemanticsHelper
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

class SemanticsTextSetter(val text: String?, val action: Int) : (SemanticsScope) -> Unit {
    override fun invoke(semantics: SemanticsScope) {
        // Only the else branch replaces a null text with an empty string.
        when (action) {
            0 -> e_2.g(semantics, text)
            1 -> {
                SemanticsHelper.prepare(semantics)
                c_2.u.a(semantics, text)
            }
            2 -> e_2.g(semantics, text)
            3 -> e_2.g(semantics, text)
            else -> e_2.g(semantics, text ?: "")
        }
    }
}
