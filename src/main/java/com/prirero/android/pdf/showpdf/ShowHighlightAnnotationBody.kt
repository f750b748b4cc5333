package com.prirero.android.pdf.showpdf

import com.pspdfkit.annotations.HighlightAnnotation
import text.StringTable

/**
 * Notifies the view of the changed highlight, or shows a toast when highlight annotations are not allowed
 */
internal fun ShowPdfPresenter.showHighlightAnnotationBody(highlight: HighlightAnnotation) {
    // Without navDoc the change is dropped and no toast is shown.
    if (navDoc == null) return
    // A null flag counts the same as false.
    if (navDoc?.isHighlightAnnotationsAllowed != true) {
        view.showToastMessage(StringTable.get(562))
        return
    }
    view.notifyAnnotationHasChanged(highlight)
}
