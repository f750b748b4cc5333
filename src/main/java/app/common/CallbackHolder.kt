package app.common

import lockset.DismissCallback

/**
 * Told when the set-lock screen has been dismissed after its code was saved (kind 22). The code
 * is stored before the screen goes, so nothing is left to do then.
 */
class CallbackHolder(val target: Any, val kind: Int) : DismissCallback {
    override fun onDismissed() {
    }
}
