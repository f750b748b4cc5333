/*
 * An AppCompatEditText whose input connection is wrapped in NoteInputConnection, so noteListener
 * runs on each DEL key-down sent through the input method.
 */
package app.notes.ui

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class NoteEditText(
    context: Context,
    private val noteListener: (() -> Unit)?
) : AppCompatEditText(context, null) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Throws if the superclass returns no connection.
        return NoteInputConnection(super.onCreateInputConnection(outAttrs)!!, noteListener)
    }
}
