/*
 * Forwards bookmark changes of whichever document a PdfFragment shows to the one BookmarkListener
 * held in listener. The constructor registers with the fragment and, if a document is already
 * there, with that document's bookmark provider. onDocumentLoaded later moves the provider
 * registration to the new document and pushes its full bookmark list. The document field is the
 * shared state: getBookmarks2 reads it and each load replaces it. The other document callbacks do
 * nothing or return fixed values.
 */
package bookmark;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import annotations.Annotation;

import bookmarks.Bookmark;
import bookmarks.BookmarkListener;

import app.listeners.PdfDocumentListener;

import com.pspdfkit.internal.uf_2;
import com.pspdfkit.ui.PdfFragment;

import pdf.Document;
import pdf.SaveOptions;

import editor.Editor;

import text.StringTable;

import java.util.Collections;
import java.util.List;

public final class BookmarkManager implements BookmarkSource, PdfDocumentListener, BookmarkListener {

    public BookmarkManager(PdfFragment pdfFragment) {
        this.pdfFragment = pdfFragment;
        document = pdfFragment.getDocument();

        // Listen for document events and for bookmark changes of the current document.
        pdfFragment.addDocumentListener(this);
        // If the fragment has no document yet, registering with a bookmark provider waits until
        // onDocumentLoaded.
        if (document != null) {
            Document pdfSdkDocument = document;
            pdfSdkDocument.getBookmarkProvider().addBookmarkListener(this);
        }
    }


    //region Observable

    @Override
    public void onBookmarkAdded(Bookmark bookmark) {
        // When no listener is set, the event is dropped rather than queued.
        if (listener != null) {
            listener.onBookmarkAdded(bookmark);
        }
    }

    @Override
    public void onBookmarksChanged(List<Bookmark> bookmarks) {
        if (listener != null) {
            listener.onBookmarksChanged(bookmarks);
        }
    }

    public List<Bookmark> getBookmarks2()
    {
        // Before any document is known, this returns an empty list rather than null.
        if (document == null) {
            return Collections.emptyList();
        }
        return document.getBookmarkProvider().getBookmarks();
    }

    public final void renameBookmark(Bookmark b, String name) {
        // Locking on the bookmark keeps the name and the modified flag in step for other code that
        // locks the same bookmark. TextUtils.equals treats two nulls as equal, so renaming to the
        // current name changes nothing and sends no editor notification.
        synchronized (b) {
            if (!TextUtils.equals(b.name, name)) {
                b.name = name;
                b.modified = true;
                Editor editor = b.editor;
                if (editor != null) {
                    editor.notifyChanged();
                }
            }
        }
        // This runs whether or not the name changed, and only after the lock is released.
        uf_2.c().a(StringTable.get(5198)).a(b).a();
    }

    //endregion

    //region PdfDocumentListener

    @Override
    public boolean onDocumentClick() {
        // Returns false for every click, whatever the arguments.
        return false;
    }

    @Override
    public boolean onPageClick(Document paramDocument, int paramInt, MotionEvent paramMotionEvent, PointF paramPointF, Annotation paramAnnotation)
    {
        return false;
    }

    @Override
    public boolean onDocumentSave(Document paramDocument, SaveOptions paramSaveOptions)
    {
        // Returns true for every save request, whatever document or options are passed.
        return true;
    }

    @Override
    public void onDocumentSaved(Document paramDocument)
    {

    }

    @Override
    public void onDocumentSaveCancelled(Document paramDocument) {

    }

    @Override
    public void onDocumentSaveFailed(Document paramDocument, Throwable paramThrowable) {

    }

    @Override
    public void onPageUpdated(Document paramDocument, int paramInt) {

    }

    @Override
    public void onDocumentZoomed(Document paramDocument, int paramInt, float paramFloat) {

    }

    @Override
    public void onPageChanged(Document paramDocument, int paramInt) {

    }

    @Override
    public void onDocumentLoaded(Document pdfSdkDocument)
    {
        // Move the bookmark listener from the previous document to the newly loaded one
        if ((document instanceof Document))
        {
            Document document1 = (Document)this.document;
            document1.getBookmarkProvider().removeBookmarkListener(this);
        }
        pdfSdkDocument.getBookmarkProvider().addBookmarkListener(this);
        document = pdfSdkDocument;
        // Sends the new document's full list down the same path as a provider change.
        onBookmarksChanged(getBookmarks2());
    }

    @Override
    public void onDocumentLoadFailed(Throwable paramThrowable) {

    }

    //endregion

    public final PdfFragment pdfFragment;


    public Document document;

    /**
     * Single receiver for forwarded events; null means events are not forwarded.
     */
    public BookmarkListener listener;
}
