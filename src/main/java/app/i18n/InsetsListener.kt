package app.i18n

import android.view.View
import app.navigation.events.InsetsAction
import x4.c2_2
import x4.y_2

class InsetsListener(
    private val action: InsetsAction,
    private val state: ModeratorBlock
) : y_2 {
    /**
     * Runs the action with the held state, then returns the same insets object it received.
     */
    override fun g(v: View, insets: c2_2): c2_2 {
        action.invoke(v, insets, state)
        return insets
    }
}
