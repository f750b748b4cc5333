/*
 * Syncs one note editor with the presenter after each change: rich-media notes store the text in
 * the most recently created text element, other notes replace the whole document content, and both
 * mark the note modified.
 */
package com.prirero.android.notes

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.notes.ui.NoteEditText

internal class NoteEditWatcher(private val noteNavUi: NoteNavUi, private val editText: NoteEditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //nothing to do
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //nothing to do
    }

    override fun afterTextChanged(editable: Editable) {

        with(noteNavUi.presenter) {
            if (isRichMediaAllowed()) {
                modified = true
                lastTextElement!!.text = editable.toString()
            } else {
                val content = editable.toString()
                modified = true
                noteDocument.content = content
            }
            // Runs only while other views remain; the element passed is lastTextElement, not one
            // looked up for this editor.
            if (TextUtils.isEmpty(editable.toString()) && asNoteNavUi().childCount > 1) {
                removeElement(lastTextElement, editText)
            }
        }
    }
}
