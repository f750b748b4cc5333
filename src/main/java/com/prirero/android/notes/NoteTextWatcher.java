/*
 * Keeps a text note element in step with its edit field. After each change it marks the presenter
 * as modified and copies the field's full text into the element.
 */
package com.prirero.android.notes;

import android.text.Editable;
import android.text.TextWatcher;

import com.prirero.android.notes.model.NoteDocument;

public final class NoteTextWatcher implements TextWatcher {
    public final NoteDocument.TextNoteElement $element;
    public final NoteNavUi $ui;

    @Override
    public final void afterTextChanged(Editable s) {
        // The new text is not compared with the old one, so any edit event, even one that restores
        // earlier text, marks the presenter modified.
        this.$ui.presenter.setModified(true);
        // Copies the Editable into a String, so the element holds a snapshot and not the live
        // buffer.
        this.$element.setText(s.toString());

    }

    /**
     * Only the final text matters, so the before-change and in-change hooks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public NoteTextWatcher(NoteNavUi noteNavUi, NoteDocument.TextNoteElement textNoteElement) {
        this.$ui = noteNavUi;
        this.$element = textNoteElement;
    }
}
