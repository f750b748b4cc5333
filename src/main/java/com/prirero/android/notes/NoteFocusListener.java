/*
 * Routes a focus change on a note element's view to NoteNavUi, passing along the element, the view
 * and the focus state. Kind 0 treats the element as a text element and calls
 * onTextElementFocusChanged. Any other kind calls onNoteElementFocusChanged.
 */
package com.prirero.android.notes;

import android.view.View;

import com.prirero.android.notes.model.NoteDocument;

public final class NoteFocusListener implements View.OnFocusChangeListener {
    public final NoteDocument.NoteElement $element;
    /**
     * Picks the handler in onFocusChange: 0 selects the text handler, and any other value selects
     * the general one.
     */
    public final int $kind;
    public final NoteNavUi $ui;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.$kind;
        NoteNavUi noteNavUi = this.$ui;
        NoteDocument.NoteElement noteElement = this.$element;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if kind 0 was paired with an element that is
                // not a TextNoteElement.
                NoteNavUi.onTextElementFocusChanged(noteNavUi, (NoteDocument.TextNoteElement) noteElement, view, hasFocus);
                return;
            default:
                NoteNavUi.onNoteElementFocusChanged(noteNavUi, noteElement, view, hasFocus);
                return;
        }
    }

    public NoteFocusListener(NoteNavUi noteNavUi, NoteDocument.NoteElement noteElement, int i) {
        this.$kind = i;
        this.$ui = noteNavUi;
        this.$element = noteElement;
    }
}
