/*
 * Forwards focus events to a callback, skipping any event whose state equals the last one seen.
 */
package compose.focus

import androidx.compose.ui.focus.FocusStateImpl
import modifier.ModifierNode

class FocusObserver(
    var callback: (FocusStateImpl) -> Unit,
) : ModifierNode(), FocusEventModifierNode {
    /**
     * Starts null, so the first event always reaches the callback.
     */
    var focusState: FocusState? = null

    // The callback only runs when the focus state changes.
    override fun onFocusEvent(focusState: FocusStateImpl) {
        if (this.focusState != focusState) {
            this.focusState = focusState
            callback(focusState)
        }
    }
}
