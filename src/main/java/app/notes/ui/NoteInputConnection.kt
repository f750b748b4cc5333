package app.notes.ui

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

internal class NoteInputConnection(
    connection: InputConnection,
    private val keyListener: (() -> Unit)?
) : InputConnectionWrapper(connection, true) {
    /**
     * On the key-down of DEL, tells the note's field listener. The event is then always passed on
     * to the wrapped connection, so deletion still happens.
     */
    override fun sendKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                keyListener?.invoke()
            }
        }
        return super.sendKeyEvent(event)
    }
}
