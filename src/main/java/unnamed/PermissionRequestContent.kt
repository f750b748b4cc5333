/*
 * Supplies a stateless content slot that passes the label "Request permission" and the composer to
 * e1_2.b. Because it holds no state, one shared instance serves every use.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.material.e1_2

import holders.ComposeContext

import scopes.ContentScope

class PermissionRequestContent private constructor() : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as ContentScope
        val composer = o1 as ComposeContext
        val changed = (o2 as Number).toInt()
        // Skips recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            e1_2.b("Request permission", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
        }
        return Unit
    }

    companion object {
        /**
         * The private constructor leaves this field as the only way to obtain the content.
         */
        @JvmField
        val instance = PermissionRequestContent()
    }
}
