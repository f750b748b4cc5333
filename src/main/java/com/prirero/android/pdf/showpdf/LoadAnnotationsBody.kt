/*
 * Fetches the saved annotation document for the active event's current doc and passes it to the
 * highlight and note display helpers for the given PDF. A failed call returns without touching the
 * PDF.
 */
package com.prirero.android.pdf.showpdf

import com.prirero.android.api.ApiUrls
import com.prirero.android.models.result.NetworkResult
import app.services.AppContainer
import com.prirero.android.domain.pdfAnnotationDocumentSafeApiCall
import com.pspdfkit.document.PdfDocument

/**
 * Loads and adds pdf annotations
 */
internal suspend fun ShowPdfPresenter.loadAnnotationsBody(view: PdfDocument) {

    val activeEvent = AppContainer.domainManagerProvider().getActiveEvent()

    val result = pdfAnnotationDocumentSafeApiCall(AppContainer.domainManagerProvider(),
            ApiUrls.docUrl(activeEvent.nodeUrl, activeEvent.eid, navDoc?.docId)!!)

    // Any non-success result ends here silently, so no annotations are drawn.
    if (result !is NetworkResult.Success) return
    val annotationDocument = result.data

    showHighlightAnnotations(view, annotationDocument)
    showNotesAnnotations(view, annotationDocument)

}
