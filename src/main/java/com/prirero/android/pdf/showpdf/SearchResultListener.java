package com.prirero.android.pdf.showpdf;

import android.graphics.RectF;

import com.pspdfkit.utils.PdfUtils;

import java.util.List;

import app.search.ui.m_2;
import app.search.ui.n_2;

public final class SearchResultListener extends n_2 {

    public final ShowPdfFragment fragment;

    public SearchResultListener(ShowPdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMoreSearchResults(final List searchResults) {
        m_2 highlighter = fragment.highlighter;
        // Holding the highlighter's lock keeps addAll and the call after it from interleaving with
        // other code that locks the same object.
        synchronized (highlighter) {
            // An empty batch is skipped without any call on the highlighter.
            if (!searchResults.isEmpty()) {
                highlighter.c.addAll(searchResults);
                highlighter.c();
            }
        }
    }

    @Override
    public final void onSearchCleared() {
        fragment.highlighter.e();
    }

    @Override
    public final void onSearchResultSelected(final mh.b_2 result) {
        fragment.highlighter.f(result);
        // A null selection still reaches the highlighter but does not scroll.
        if (result != null) {
            RectF pageBounds = PdfUtils.createPdfRectUnion(result.c.d);
            fragment.scrollTo(pageBounds, result.a, 250L, false);
        }
    }
}
