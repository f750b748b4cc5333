/*
 * Turns page events from the thumbnail grid's recycler view into actions on the owning
 * PdfThumbnailGrid. Clicks go to the grid's listeners, and long clicks select a page. Moves run
 * through the grid's document editor. Drag start and stop slide the recycler view off and back.
 * Selection changes and drag end refresh the saving toolbar when editing is enabled.
 */
package com.pspdfkit.ui;

import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView;

import text.StringTable;

import java.util.HashSet;

/**
 * Processes events coming from the {@link com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView}.
 */
public final class ThumbnailGridEventHandler implements ThumbnailGridRecyclerView.OnPageEventListener {

    public final PdfThumbnailGrid grid;

    public ThumbnailGridEventHandler(PdfThumbnailGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onPageClick(int pageIndex) {
        // Holding the lock on the listener collection keeps code that syncs on it from changing
        // the collection while listeners are being called.
        synchronized (grid.listeners) {
            if (!grid.listeners.isEmpty()) {
                for (ThumbnailGridListener listener : grid.listeners) {
                    listener.onPageClick(grid, pageIndex);
                }
            }
        }
    }

    @Override
    public void onPageLongClick(int pageIndex) {
        // Long clicks do nothing while the grid is busy or editing is off; otherwise gesture state
        // is cleared before the page is selected.
        if (!grid.isBusy.get() && grid.editingEnabled) {
            grid.resetGestureState();
            grid.pageSelection.select(pageIndex);
        }
    }

    @Override
    public void onPageMoved(int fromIndex, int toIndex) {
        if (grid.documentEditor == null) {
            throw new AssertionError(StringTable.get(3646));
        }

        // A negative index skips the move; a drag from page 2 to page 5 moves the one-page set {2}
        // to index 5.
        if (fromIndex >= 0 && toIndex >= 0) {
            HashSet<Integer> movingPages = new HashSet<>();
            movingPages.add(fromIndex);
            grid.documentEditor.movePages(movingPages, toIndex).execute();
        }
    }

    @Override
    public void onPageSelectionStateChanged() {
        if (grid.editingEnabled && grid.getDocumentEditorSavingToolbarHandler() != null) {
            grid.getDocumentEditorSavingToolbarHandler().updateSavingToolbar();
        }
    }

    @Override
    public void onStartDraggingPages() {
        // Shifting down by height plus bottom margin, e.g. 300 + 16 = 316 px, pushes the view past
        // its margin; the anticipate interpolator first pulls it slightly up.
        int bottomMargin = ((ViewGroup.MarginLayoutParams) grid.recyclerView.getLayoutParams()).bottomMargin;
        grid.recyclerView.animate()
            .translationY(grid.recyclerView.getHeight() + bottomMargin)
            .setInterpolator(new AnticipateInterpolator(2f))
            .start();
    }

    @Override
    public void onStopDraggingPages() {
        grid.recyclerView.animate()
            .translationY(0f)
            .setInterpolator(new DecelerateInterpolator(2f))
            .start();

        if (grid.editingEnabled && grid.getDocumentEditorSavingToolbarHandler() != null) {
            grid.getDocumentEditorSavingToolbarHandler().updateSavingToolbar();
        }
    }
}
