/*
 * Feeds search events into the fragment's result highlighter and scrolls the fragment to a chosen
 * hit.
 */
package com.prirero.android.pdf.showpdf;

import android.graphics.RectF;

import com.pspdfkit.utils.PdfUtils;

import java.util.List;

import app.search.ui.SearchListenerAdapter;
import app.search.ui.SearchResultHighlighter;
import app.share.SearchResult;

public final class SearchResultListener extends SearchListenerAdapter {

    public final ShowPdfFragment fragment;

    public SearchResultListener(ShowPdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMoreSearchResults(final List<SearchResult> searchResults) {
        SearchResultHighlighter highlighter = fragment.highlighter;
        // Locks the highlighter while appending so its result list is not changed mid-update, and
        // skips the redraw when a batch is empty.
        synchronized (highlighter) {
            if (!searchResults.isEmpty()) {
                highlighter.results.addAll(searchResults);
                highlighter.notifyDrawablesChanged();
            }
        }
    }

    @Override
    public final void onSearchCleared() {
        fragment.highlighter.clearResults();
    }

    @Override
    public final void onSearchResultSelected(final SearchResult result) {
        fragment.highlighter.selectResult(result);
        // Selection is passed on even when null; only a real result scrolls, to the union of its
        // text block's page rectangles on its own page, with 250L and false as the remaining
        // arguments.
        if (result != null) {
            RectF pageBounds = PdfUtils.createPdfRectUnion(result.textBlock.pageRects);
            fragment.scrollTo(pageBounds, result.pageIndex, 250L, false);
        }
    }
}
