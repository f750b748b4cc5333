/*
 * Gives every PdfDocumentListener callback a default body, so subclasses override only the ones
 * they need. Lifecycle and page callbacks do nothing, onDocumentSave returns true and both click
 * callbacks return false unless overridden.
 */
package app.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import annotations.Annotation;

import document.Document;
import document.DocumentSaveOptions;

public abstract class DocumentListenerAdapter implements PdfDocumentListener {

    @Override
    public boolean onDocumentSave(Document document, DocumentSaveOptions options) {
        return true;
    }

    @Override
    public void onDocumentSaved(Document document) {
    }

    @Override
    public void onDocumentSaveCancelled(Document document) {
    }

    @Override
    public void onDocumentSaveFailed(Document document, Throwable exception) {
    }

    @Override
    public void onDocumentLoaded(Document document) {
    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {
    }

    @Override
    public void onDocumentZoomed(Document document, int pageIndex, float scale) {
    }

    @Override
    public void onPageChanged(Document document, int pageIndex) {
    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public boolean onPageClick(Document document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }

    @Override
    public void onPageUpdated(Document document, int pageIndex) {
    }
}
