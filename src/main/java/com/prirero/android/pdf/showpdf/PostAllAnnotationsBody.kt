/*
 * Turns every note and highlight annotation of an open PDF into a request body and posts it as the
 * full annotation state of the active event's document. itsDoc builds the body from navDoc and the
 * annotation provider. When the server reports the document as created, postAllAnnotationsBody
 * stores the returned id on navDoc so later bodies carry it. Failures show a toast and are logged.
 */
package com.prirero.android.pdf.showpdf

import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.PdfDocument
import com.prirero.android.api.ApiUrls
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import app.services.AppContainer
import com.prirero.android.domain.postSavePdfAnnotationsCall
import timber.log.Timber
import java.util.EnumSet

/**
 * Posts the entire state of the annotations
 */
internal suspend fun ShowPdfPresenter.postAllAnnotationsBody(document: PdfDocument) {
    val activeEvent = AppContainer.domainManagerProvider().getActiveEvent()
    val result: NetworkResult<PdfAnnotationAnswer> = AppContainer.domainManagerProvider().postSavePdfAnnotationsCall(
            ApiUrls.docUrl(activeEvent.nodeUrl, activeEvent.eid, navDoc?.docId)!!, itsDoc(document))

    // Only a successful answer with status created changes state; other successful statuses leave
    // navDoc as it was.
    when(result) {
        is NetworkResult.Success -> {
            if (result.data.documentStatus == "created") {
                navDoc?.setDocId(result.data.documentId)
            }
        }
        else -> {
            // Every non-success result is handled as an Error so its exception can be logged after
            // the toast.
            result as NetworkResult.Error
            view.showToastMessage("Error while trying to save the pdf annotations")
            Timber.e(result.exception)
        }
    }

}

/**
 * Builds the request body holding the note document with its note and highlight annotations
 */
fun ShowPdfPresenter.itsDoc(document: PdfDocument) : MutableMap<String, Any>{

    // Without navDoc the body is just the doc key mapped to an empty map, e.g. {doc={}}.
    val doc = if(navDoc != null ) mutableMapOf<String, Any?>().apply {
        // The id fields are written only once navDoc has a docId, so a first save sends neither
        // and the id returned on creation fills both on later saves.
        navDoc.docId?.let {
            put("_id", navDoc.docId)
            put("fp_ext_id", navDoc.docId)
        }
        put("parent_doc_id", navDoc.getParentDocId())
        put("fp_owner", AppContainer.domainManagerProvider().getActiveEvent().pid)
        put("type", "pdf")
        put("fp_type", "note")
        // Only note and highlight annotations are collected; flatMap lets each one add any number
        // of entries, and any other type adds none.
        put("annotations", (document.annotationProvider
            .getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT)))
            .flatMap { annotation ->
                when (annotation.type) {
                    AnnotationType.NOTE -> {
                        // A note becomes one entry: the zero-based page index is sent one-based
                        // (index 0 as 1), the time of c.b(7) is integer-divided by 1000 with 0
                        // when null (5999 becomes 5), left and top are each reduced by 30 (left
                        // 130 becomes 100), and missing contents become an empty string.
                        val noteAnnotation = annotation as NoteAnnotation
                        listOf(
                            PdfAnnotation(
                                noteAnnotation.getPageIndex() + 1,
                                listOf(),
                                PdfAnnotationType.TEXT.stringValue,
                                (noteAnnotation.c.b(7)?.time?.div(1000)) ?:0L,
                                "",
                                null,
                                noteAnnotation.getBoundingBox(null).left - 30,
                                noteAnnotation.getBoundingBox(null).top - 30,
                                noteAnnotation.getContents()?:""
                            )
                        )
                    }
                    // A highlight becomes one entry per rectangle, so one with three rects yields
                    // three entries, each with quad points ordered left-top, right-top,
                    // left-bottom, right-bottom and a PdfRect given bottom, top, left, right.
                    AnnotationType.HIGHLIGHT -> (annotation as HighlightAnnotation).getRects()
                        .mapTo(mutableListOf()) { rect ->
                            PdfAnnotation(
                                annotation.getPageIndex() + 1,
                                listOf(
                                    QuadPoints(
                                        rect.left, rect.top,
                                        rect.right, rect.top,
                                        rect.left, rect.bottom,
                                        rect.right, rect.bottom
                                    )
                                ),
                                PdfAnnotationType.HIGHLIGHT.stringValue,
                                (annotation.c.b(7)?.time?.div(1000)) ?:0L,
                                annotation.getHighlightedText(),
                                PdfRect(rect.bottom, rect.top, rect.left, rect.right),
                                null,
                                null,
                                annotation.getContents() ?:""
                            )
                        }
                    else -> listOf()
                }
            }
        )
    } else emptyMap<String, Any?>()

    return mutableMapOf<String, Any>("doc" to doc)
}
