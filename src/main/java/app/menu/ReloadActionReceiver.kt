package app.menu

import com.pspdfkit.document.image.b_2
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver

/**
 * Runs the given action whenever an app reload is triggered.
 */
class ReloadActionReceiver(
    reloadAction: b_2,
) : SimpleAppReloadReceiver() {

    /**
     * Kept as a no-argument function so each trigger can call it directly.
     */
    @JvmField
    val reloadAction: Function0<*> = reloadAction

    override fun onReloadTriggered() {
        // Runs on every trigger and discards the result.
        reloadAction()
    }
}
