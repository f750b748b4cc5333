package x4

import android.view.View

/** Runs an action each time a toolbar is laid out, so views placed below it follow its height. */
object ToolbarInsetsHelper {
    @JvmStatic
    fun add(toolbar: View, onLaidOut: () -> Unit) {
        toolbar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> onLaidOut() }
    }
}
