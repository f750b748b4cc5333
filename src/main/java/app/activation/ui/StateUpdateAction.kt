/*
 * Applies one fixed update to a MutableState chosen by kind: kind 0 trims the last character of a
 * string state, kinds 1 to 10 set or flip a boolean state, and any other kind runs an app script
 * with a PreviewActionHandler.
 */
package app.activation.ui

import androidx.compose.runtime.MutableState
import unnamed.PreviewActionHandler
import app.services.AppContainer
import text.StringTable

class StateUpdateAction(val kind: Int, val state1: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The casts are unchecked, so the caller must pass a state whose value type matches what
        // the kind expects.
        when (kind) {
            // Dropping one character from an empty string gives an empty string, so repeated
            // deletes stop at "".
            0 -> { val s = this.state1 as MutableState<String>; s.value = s.value.dropLast(1) }
            1 -> { val s = this.state1 as MutableState<Boolean>; s.value = false }
            2 -> { val s = this.state1 as MutableState<Boolean>; s.value = true }
            3 -> { val s = this.state1 as MutableState<Boolean>; s.value = false }
            4 -> {
                val s = this.state1 as MutableState<Boolean>
                // Kind 4 flips the value, so two calls restore the starting value.
                s.value = !s.value
            }
            5 -> { val s = this.state1 as MutableState<Boolean>; s.value = true }
            6 -> { val s = this.state1 as MutableState<Boolean>; s.value = false }
            7 -> { val s = this.state1 as MutableState<Boolean>; s.value = true }
            8 -> { val s = this.state1 as MutableState<Boolean>; s.value = true }
            9 -> { val s = this.state1 as MutableState<Boolean>; s.value = false }
            10 -> { val s = this.state1 as MutableState<Boolean>; s.value = true }
            else -> AppContainer.appScriptsExecutor().executeAppScriptWithCallbacks(
                StringTable.get(3395), callbacks = PreviewActionHandler(10, this.state1))
        }
    }
}
