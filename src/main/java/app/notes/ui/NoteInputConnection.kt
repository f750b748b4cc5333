package app.notes.ui

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.prirero.android.notes.NoteNavCallback
import com.prirero.android.notes.NoteNavUi

internal class NoteInputConnection(
    connection: InputConnection,
    private val keyListener: DeleteKeyListener?
) : InputConnectionWrapper(connection, true) {
    /**
     * On the key-down of DEL, tells the note navigation which field got the delete. The event is
     * then always passed on to the wrapped connection, so deletion still happens.
     */
    override fun sendKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                val listener = keyListener
                if (listener != null) {
                    // A non-null listener must be a NoteNavCallback, or the cast throws.
                    val callback = listener as NoteNavCallback
                    // The callback's mode selects which note field reacts to the delete key
                    when (callback.mode) {
                        0 -> NoteNavUi.onDeleteKeyInFirstField(callback.navUi)
                        else -> NoteNavUi.onDeleteKeyInSecondField(callback.navUi)
                    }
                }
            }
        }
        return super.sendKeyEvent(event)
    }
}
