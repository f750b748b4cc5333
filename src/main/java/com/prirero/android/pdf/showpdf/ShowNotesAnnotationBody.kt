package com.prirero.android.pdf.showpdf

import com.pspdfkit.annotations.NoteAnnotation
import text.StringTable

/**
 * Notifies the view of the changed note, or shows a toast when highlight annotations are not allowed
 */
internal fun ShowPdfPresenter.showNotesAnnotationBody(note: NoteAnnotation) {
    if (navDoc == null) return
    // Notes are gated by the highlight flag too, but show their own message.
    if (navDoc?.isHighlightAnnotationsAllowed != true) {
        view.showToastMessage(StringTable.get(3080))
        return
    }
    view.notifyAnnotationHasChanged(note)
}
