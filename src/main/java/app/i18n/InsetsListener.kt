package app.i18n

import android.view.View
import x4.c2_2
import x4.y_2

class InsetsListener(
    private val action: (View, c2_2, Bounds) -> Unit,
    private val state: Bounds
) : y_2 {
    /**
     * Runs the action with the held state, then returns the same insets object it received.
     */
    override fun onApplyWindowInsets(v: View, insets: c2_2): c2_2 {
        action.invoke(v, insets, state)
        return insets
    }
}
