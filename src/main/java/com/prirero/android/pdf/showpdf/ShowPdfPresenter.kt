/*
 * Drives a PDF viewing screen by reacting to viewer events and telling a ShowPdfView which bars,
 * toolbars and mode controllers to show or bind. When a document loads, the presenter stores it
 * and points the thumbnail bar, search view and thumbnail grid at it. If the nav document allows
 * annotations, it then launches annotation loading on a new main-dispatcher coroutine scope.
 * Highlight and note entries from a PdfAnnotationDocument become viewer annotations that are added
 * to the document and then shown on the main thread. Leaving creation or editing mode with a
 * modified document launches a post of all annotations, while save outcomes and stop reset the
 * view.
 */
package com.prirero.android.pdf.showpdf

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent

import com.prirero.android.PrireRoApplication
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import listeners.AnnotationCreationModeListener
import listeners.AnnotationEditingModeListener
import listeners.TextSelectionModeListener
import text.Bootstrap
import wh.PspdfKitPreferences

import timber.log.Timber

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowPdfPresenter(
    val view: ShowPdfView,
    val navDoc: DocumentNavDoc?
) : ShowPdfMarker,
    DocumentListener,
    AnnotationCreationModeListener,
    AnnotationEditingModeListener,
    TextSelectionModeListener {

    /**
     * Init blocks and property initializers run in declaration order, so
     * Bootstrap.ensureInitialized() runs before application is read from
     * PrireRoApplication.instance.
     */
    init {
        Bootstrap.ensureInitialized()
    }

    private val application: PrireRoApplication = PrireRoApplication.instance
    val context get() = application
    lateinit var pspdfKitPreferences: PspdfKitPreferences
    var wasGridViewVisible: Boolean = false
    var wasSearchViewVisible: Boolean = false

    /**
     * Assigned only in onDocumentLoaded; requireDocument and the exit-mode callbacks read it
     * directly and throw UninitializedPropertyAccessException if it is read before a load.
     */
    lateinit var pdfDocument: PdfDocument
    private lateinit var annotationController: wh.a_2

    private var loaded: Boolean = false
    private var saving: Boolean = false
    var currentPage: Int = 0

    suspend fun showHighlightAnnotations(pdfDocument: PdfDocument, annotationDoc: PdfAnnotationDocument) {
        // Only entries whose type string equals the HIGHLIGHT value are used; an empty list adds
        // and shows nothing.
        val highlightPdfAnnotations = annotationDoc.annotations.filter { annotation -> annotation.type == PdfAnnotationType.HIGHLIGHT.stringValue }
        highlightPdfAnnotations.forEach { annotation ->
            val rects = arrayListOf<RectF>()
            // When highlightPdfRect is null, rects stays empty and a highlight with no rectangles
            // is still created, added and shown.
            annotation.highlightPdfRect?.let { highlightPdfRect ->
                val bounds = RectF(
                    highlightPdfRect.lowerLeftX,
                    highlightPdfRect.upperRightY,
                    highlightPdfRect.upperRightX,
                    highlightPdfRect.lowerLeftY
                )

                rects.add(bounds)
            }

            // Subtracting 1 turns the stored page number into a zero-based page index, so page 1
            // becomes index 0.
            val newHighlightAnnotation = HighlightAnnotation(
                annotation.page - 1,
                rects
            ).apply {
                // Opaque yellow (0xFFFFFF00)
                setColor(-256)
                setContents(annotation.contents)
            }

            // The annotation is added on the caller's context, and only the view update below
            // switches to Main, once per annotation.
            pdfDocument.annotationProvider.addAnnotationToPage(newHighlightAnnotation)

            // Show the annotation on the main thread
            withContext(Dispatchers.Main) {
                view.showHighlightAnnotationOnView(newHighlightAnnotation)
            }
        }
    }

    suspend fun showNotesAnnotations(pdfDocument: PdfDocument, annotationDoc: PdfAnnotationDocument) {
        val noteAnnotations = annotationDoc.annotations.filter { annotation -> annotation.type == PdfAnnotationType.TEXT.stringValue }

        noteAnnotations.forEach { annotation ->
            val notePosX = annotation.notePosX
            val notePosY = annotation.notePosY
            // Each note gets a 30 by 30 box anchored at its position, so (100,200) gives
            // RectF(100,200,130,230). If either coordinate is null, the box sits at the page
            // origin.
            val bounds = if(notePosX != null && notePosY != null) {
                RectF(notePosX, notePosY, notePosX + 30f, notePosY + 30f)
            } else {
                RectF(0f, 0f, 30f, 30f)
            }

            val newNoteAnnotation = NoteAnnotation(
                annotation.page - 1,
                bounds,
                annotation.contents, "Note"
            ).apply {
                // Opaque yellow (0xFFFFFF00)
                setColor(-256)
            }

            pdfDocument.annotationProvider.addAnnotationToPage(newNoteAnnotation)

            // Show the annotation on the main thread
            withContext(Dispatchers.Main) {
                view.showNoteAnnotationOnView(newNoteAnnotation)
            }
        }
    }

    fun postAllAnnotations(pdfDocument: PdfDocument) {
        // Without a nav document nothing is posted and no coroutine is started.
        if (navDoc == null) {
            return
        }

        // Each call builds a new scope on the main dispatcher. Failures in the launched block go
        // to a handler that logs them.
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        scope.launch(CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable, "Posting annotations failed")
        }) {
            postAllAnnotationsBody(pdfDocument)
        }
    }

    /**
     * Returns the lateinit field directly, so calling it before onDocumentLoaded throws.
     */
    fun requireDocument(): PdfDocument = pdfDocument

    /** The screen stops: the views let go of the document unless it has unsaved changes. */
    fun stop() = resetView()

    private fun resetView() {
        // The isInitialized check lets stop run before any document has loaded. Controllers,
        // toolbar and listeners are released only when there are no unsaved changes, while
        // portrait orientation is always set.
        if (::pdfDocument.isInitialized && !pdfDocument.wasModified()) {
            // Unbind edit modes then remove toolbar if no unsaved changes
            view.unbindAnnotationEditingController()
            view.unbindAnnotationCreationController()
            view.unbindTextSelectionController()
            view.removeToolbar()
            view.unregisterDocumentListener(this)
            view.unregisterAnnotationCreationModeChangeListener(this)
            view.unregisterAnnotationEditingModeChangeListener(this)
            view.unregisterTextSelectionModeChangeListener(this)
        }

        view.setOrientationPortraitMode()
    }

    override fun onChangeAnnotationCreationMode(controller: wi.a_2) {}

    override fun onChangeAnnotationEditingMode(controller: wi.b_2) {}

    /**
     * The views get the document first, and the field is stored before the annotation and
     * page-count steps that read it.
     */
    override fun onDocumentLoaded(pdfDocument: PdfDocument) {
        view.setThumbnailBarDocument(pdfDocument)
        view.setModularSearchViewDocument(pdfDocument)
        view.setThumbnailGridDocument(pdfDocument)

        this.pdfDocument = pdfDocument

        if (navDoc == null) {
            Timber.d("Annotations not allowed")
        } else {
            when {
                // A nav document that allows no annotations shows a toast instead of loading any.
                navDoc.isAnyAnnotationsAllowed() -> {
                    val scope = CoroutineScope(Job() + Dispatchers.Main)
                    scope.launch(CoroutineExceptionHandler { _, throwable ->
                        Timber.e(throwable, "Loading annotations failed")
                    }) {
                        loadAnnotationsBody(pdfDocument)
                    }
                }
                else -> view.showToastMessage("Annotations not allowed")
            }
        }

        // Hide the thumbnail bar if this document has just a single page
        if (this.pdfDocument.pageCount == 1) {
            view.hideThumbnailBar()
        }
    }

    override fun onDocumentSaveCancelled(pdfDocument: PdfDocument) {
        // Unbind edit modes and remove toolbar
        resetView()
    }

    override fun onDocumentSaveFailed(pdfDocument: PdfDocument, exception: Throwable) {
        // Logs only the exception message, then resets the view exactly as a cancelled or
        // successful save does.
        Timber.e("onDocumentSaveFailed: ${exception.message}")
        // Unbind edit modes and remove toolbar
        resetView()
    }

    override fun onDocumentSaved(pdfDocument: PdfDocument) {
        // Unbind edit modes and remove toolbar
        resetView()
    }

    override fun onEnterAnnotationCreationMode(controller: wi.a_2) {
        view.bindAnnotationCreationController(controller)

        // Keep the top toolbar hidden
        view.hideToolbar()
    }

    /**
     * Unlike creation mode, editing and text selection also bring back the thumbnail bar.
     */
    override fun onEnterAnnotationEditingMode(controller: wi.b_2) {
        view.bindAnnotationEditingController(controller)

        // Keep the top toolbar hidden
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onEnterTextSelectionMode(controller: wi.i_2) {
        view.bindTextSelectionController(controller)

        // Keep the top toolbar hidden
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onExitAnnotationCreationMode(controller: wi.a_2) {
        // Posting happens only when the document reports modifications; leaving text selection
        // mode never posts.
        val document = pdfDocument
        if (document.wasModified()) {
            postAllAnnotations(document)
        }

        view.unbindAnnotationCreationController()
        view.showToolbar()
    }

    override fun onExitAnnotationEditingMode(controller: wi.b_2) {
        val document = pdfDocument
        if (document.wasModified()) {
            postAllAnnotations(document)
        }

        view.unbindAnnotationEditingController()
        view.showToolbar()
    }

    override fun onExitTextSelectionMode(controller: wi.i_2) {
        view.unbindTextSelectionController()
        view.showToolbar()
    }

    override fun onPageChanged(pspdfDocument: PdfDocument, page: Int) {
        // Stores the page index reported by the viewer, which is zero-based like the indices used
        // for new annotations.
        currentPage = page
    }

    override fun onPageClick(
        pdfDocument: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?
    ): Boolean {
        // Returning true here consumes the click, so the toolbar and thumbnail bar keep their
        // state while the creation view is visible.
        if (view.isCreationViewVisible()) {
            // Consume clicks while the creation view is visible
            return true
        }

        if (view.isToolbarVisible()) {
            view.hideToolbar()
        } else {
            view.showToolbar()
        }

        when {
            // The thumbnail bar toggles when there is no nav document or when its page bar is
            // enabled; otherwise it keeps its current visibility.
            navDoc == null -> when {
                view.isThumbnailBarVisible() -> view.hideThumbnailBar()
                else -> view.showThumbnailBar()
            }
            navDoc.isPageBarEnabled -> when {
                view.isThumbnailBarVisible() -> view.hideThumbnailBar()
                else -> view.showThumbnailBar()
            }
        }

        // Returning false leaves the click unconsumed, so the viewer's own click handling still
        // runs after these toggles.
        return false
    }
}
