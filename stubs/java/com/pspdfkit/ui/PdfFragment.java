package com.pspdfkit.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.utils.PdfLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import listeners.AnnotationCreationModeListener;
import listeners.AnnotationEditingModeListener;
import listeners.TextSelectionModeListener;

/** Stand-in for the PDF SDK (no registry here serves it): the fragment that shows a document. Nothing is
 * rendered: its view is a frame with one line, "page N of M", for the current page of the document it
 * read. It keeps the configuration from its arguments ("PSPDFKit.Configuration"), the current page and
 * whether annotation creation mode is on. The document is read from its source once the fragment has
 * started (after the listeners that its start adds); its listeners hear of the loaded document, page
 * changes and the modes entered and left; drawable providers are kept for a renderer.
 */
public class PdfFragment extends Fragment {
    private int pageIndex;
    private boolean annotationCreationMode;
    private ContentResolverDataProvider pdfSource;
    private PdfDocument document;
    private final List<Object> drawableProviders = new ArrayList<>();
    private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    private final List<AnnotationCreationModeListener> creationModeListeners = new CopyOnWriteArrayList<>();
    private final List<AnnotationEditingModeListener> editingModeListeners = new CopyOnWriteArrayList<>();
    private final List<TextSelectionModeListener> textSelectionModeListeners = new CopyOnWriteArrayList<>();
    private final wi.a_2 creationController = new wi.a_2() {
    };
    private TextView pageLabel;

    public PdfConfiguration getConfiguration() {
        Bundle arguments = getArguments();
        PdfConfiguration configuration = arguments != null ? arguments.getParcelable("PSPDFKit.Configuration") : null;
        return configuration != null ? configuration : new com.pspdfkit.configuration.a_2().a();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        showPage();
        if (document != null) {
            for (DocumentListener listener : documentListeners) {
                listener.onPageChanged(document, pageIndex);
            }
        }
    }

    /** The document's bytes come from this provider when the fragment starts. */
    public void setCustomPdfSource(ContentResolverDataProvider dataProvider) {
        this.pdfSource = dataProvider;
    }

    public PdfDocument getDocument() {
        return document;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        pageLabel = new TextView(inflater.getContext());
        frame.addView(pageLabel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showPage();
        return frame;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageLabel = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (document == null && pdfSource != null) {
            new Handler(Looper.getMainLooper()).post(this::loadDocument);
        }
    }

    private void loadDocument() {
        if (document != null || getContext() == null) {
            return;
        }
        try {
            document = new PdfDocument(pdfSource.read(requireContext()));
        } catch (IOException e) {
            PdfLog.w("PSPDFKit.PdfFragment", "Cannot open the document: %s", e.getMessage());
            return;
        }
        showPage();
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoaded(document);
        }
    }

    private void showPage() {
        if (pageLabel != null) {
            pageLabel.setText(document == null ? "" : "page " + (pageIndex + 1) + " of " + document.getPageCount());
        }
    }

    /** Redraws an annotation after it changed; nothing is drawn here, so there is nothing to redraw. */
    public void notifyAnnotationHasChanged(com.pspdfkit.annotations.Annotation annotation) {
    }

    /** A provider of what is drawn over the pages (search highlights, note hints). */
    public void addDrawableProvider(Object drawableProvider) {
        if (!drawableProviders.contains(drawableProvider)) {
            drawableProviders.add(drawableProvider);
        }
    }

    public void removeDrawableProvider(Object drawableProvider) {
        drawableProviders.remove(drawableProvider);
    }

    public void addDocumentListener(DocumentListener listener) {
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener) {
        creationModeListeners.add(listener);
    }

    public void removeOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener) {
        creationModeListeners.remove(listener);
    }

    public void addOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener listener) {
        editingModeListeners.add(listener);
    }

    public void removeOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener listener) {
        editingModeListeners.remove(listener);
    }

    public void addOnTextSelectionModeChangeListener(TextSelectionModeListener listener) {
        textSelectionModeListeners.add(listener);
    }

    public void removeOnTextSelectionModeChangeListener(TextSelectionModeListener listener) {
        textSelectionModeListeners.remove(listener);
    }

    /** Shows the given rectangle of a page: here, turns to that page. */
    public void scrollTo(RectF rect, int pageIndex, long durationMs, boolean zoom) {
        setPageIndex(pageIndex);
    }

    public void enterAnnotationCreationMode() {
        if (!annotationCreationMode) {
            annotationCreationMode = true;
            for (AnnotationCreationModeListener listener : creationModeListeners) {
                listener.onEnterAnnotationCreationMode(creationController);
            }
        }
    }

    public void exitCurrentlyActiveMode() {
        if (annotationCreationMode) {
            annotationCreationMode = false;
            for (AnnotationCreationModeListener listener : creationModeListeners) {
                listener.onExitAnnotationCreationMode(creationController);
            }
        }
    }

    private final Internal internal = new Internal();

    /** Which annotation properties the editors offer: every one. */
    public AnnotationConfiguration getAnnotationConfiguration() {
        return (type, property) -> true;
    }

    public Internal getInternal() {
        return internal;
    }

    public interface AnnotationConfiguration {
        boolean isAnnotationPropertySupported(com.pspdfkit.annotations.AnnotationType type, com.pspdfkit.annotations.configuration.AnnotationProperty property);
    }

    /** The fragment's internals: its annotation clipboard, where copy and cut keep the annotation. */
    public static final class Internal {
        private Object clipboard;
        private final PasteManager pasteManager = new PasteManager();

        public PasteManager getPasteManager() {
            return pasteManager;
        }

        public final class PasteManager {
            /** Copies the annotation. */
            public Op a(Object annotation) {
                return new Op(() -> clipboard = annotation);
            }

            /** Cuts the annotation: it is kept on the clipboard. */
            public Op b(Object annotation) {
                return new Op(() -> clipboard = annotation);
            }
        }
    }

    /** A clipboard operation, run when subscribed to. */
    public static final class Op {
        private final Runnable work;

        Op(Runnable work) {
            this.work = work;
        }

        /** Runs the operation, then the block. */
        public void j(Runnable then) {
            work.run();
            then.run();
        }

        public void k() {
            work.run();
        }
    }
}
