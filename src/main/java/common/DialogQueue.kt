package common

import androidx.fragment.app.DialogFragment

/** Dialogs waiting for a resumed activity; PrireRoActivity shows the first one after resume. */
object DialogQueue {
    @JvmField
    val pendingDialogs: MutableList<DialogFragment> = ArrayList()
}
