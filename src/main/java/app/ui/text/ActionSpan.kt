package app.ui.text

import android.text.style.ClickableSpan
import android.view.View
import textlinks.TextHost
import kotlin.jvm.functions.Function0

/**
 * This class is used to handle link click events.
 *
 * @property host supplies the action that is run on click
 */
class ActionSpan(val host: TextHost) : ClickableSpan() {

    /**
     * This function is used to handle any action provided
     */
    override fun onClick(view: View) {
        val dispatcher = host.actionDispatcher
        // Clicks do nothing while the host has no dispatcher. The callback must be a Function0, or
        // the cast throws.
        if (dispatcher != null) {
            (dispatcher.callback as Function0<*>).invoke()
        }
    }
}
