/*
 * Copies a plain note's editor text into the presenter after every change: the full text replaces
 * the document content and the note is marked modified.
 */
package com.prirero.android.notes

import android.text.Editable
import android.text.TextWatcher

internal class NoteContentWatcher(private val noteNavUi: NoteNavUi) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //nothing to do
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //nothing to do
    }

    override fun afterTextChanged(editable: Editable) {

        with(noteNavUi.presenter) {
            val content = editable.toString()
            modified = true
            noteDocument.content = content
        }
    }
}
