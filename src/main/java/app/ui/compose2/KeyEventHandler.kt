/*
 * Handles a key event: a key code equal to t2.a_2.h runs onSelect and returns true, while any
 * other key goes to onKeyPress and returns false.
 */
package app.ui.compose2

class KeyEventHandler(
    val onSelect: () -> Unit,
    val onKeyPress: (t2.a_2) -> Unit
) : Function1<t2.b_2, Boolean> {

    override fun invoke(keyEvent: t2.b_2): Boolean {
        val native = keyEvent.a
        // The selection key triggers onSelect; every other key is forwarded.
        return if (t2.a_2.a(androidx.compose.ui.input.key.a_2.a(native.keyCode), t2.a_2.h)) {
            onSelect()
            true
        } else {
            val key = t2.a_2(androidx.compose.ui.input.key.a_2.a(native.keyCode))
            onKeyPress(key)
            false
        }
    }
}
