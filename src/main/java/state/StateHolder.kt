/*
 * Wraps a Compose mutable state that starts at InitialState; equality and hashCode follow the
 * state's current value, so they change whenever the state changes.
 */
package state

import androidx.compose.runtime.MutableState
import app.branding.ComposeStateFactory
import text.StringTable

class StateHolder {
    val state: MutableState<StateValue> = ComposeStateFactory.stateOf(InitialState)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StateHolder) return false
        return other.state.value == this.state.value
    }

    override fun hashCode(): Int = state.value.hashCode()

    override fun toString(): String = buildString {
        append(StringTable.get(1829))
        append(state.value)
        append(')')
    }
}
