package controllers;

import android.content.Context;

import java.util.Set;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of the document (page) editing mode. */
public interface DocumentEditingController {
    Set<Integer> getSelectedPages();

    boolean isDocumentEmpty();

    boolean isExportEnabled();

    boolean isUndoEnabled();

    boolean isRedoEnabled();

    void undo();

    void redo();

    void rotateSelectedPages();

    void duplicateSelectedPages();

    void removeSelectedPages();

    void exportSelectedPages(Context context);

    void importDocument(Context context);

    void performSaving(Context context, Object anchor);

    void exitActiveMode();
}
