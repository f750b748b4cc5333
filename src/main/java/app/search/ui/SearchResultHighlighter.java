/*
 * Keeps the current search results and the selected one, and supplies highlight drawables per
 * page. collectDrawables builds a drawable for each result on the requested page, outlined only
 * for the selected result, and caches it by result. A cached drawable is reused while its outlined
 * state still matches the selection. selectResult and clearResults change that state and ask for
 * the affected pages to be redrawn. The public methods are synchronized on this object, so
 * results, selection and cache are read and changed under one lock.
 */
package app.search.ui;

import android.content.Context;

import annotation.drawables.DrawableCollection;
import annotation.drawables.MatrixDrawable;

import app.share.SearchResult;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.mm_2;

import document.Document;

import text.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Highlights search results on the document pages.
 */
public final class SearchResultHighlighter extends DrawableCollection {

    // Stores all the rendered Drawables for search results on the current document.
    public final HashMap highlightCache;
    /**
     * Style passed to every new drawable for colors, padding and size limits.
     */
    public final mm_2 style;
    /**
     * Pixel size of a note annotation icon, read from a dimension resource; drawables use it to
     * size the square around note results.
     */
    public final int annotationSize;

    /**
     * Results of the current search; a result can only be selected if it is in this list.
     */
    public final ArrayList results;
    /**
     * Stores the selected result.
     */
    public SearchResult selectedResult;




    /**
     * Creates a new result highlighter.
     *
     * @param context Context used to resolve resources and styles.
     */
    public SearchResultHighlighter(Context context) {
        this.highlightCache = new HashMap();
        ik_2.a(context, StringTable.get(469));
        this.results = new ArrayList();
        selectedResult = null;
        highlightCache.clear();
        this.style = new mm_2(context);
        this.annotationSize = context.getResources().getDimensionPixelSize(R.dimen.pspdf__view_annotation_size);
    }


    /**
     * Clears the current list of results.
     */
    public final synchronized void clearResults() {
        // An already empty list does nothing, so no redraw is requested.
        if (!results.isEmpty()) {
            results.clear();
            selectedResult = null;
            highlightCache.clear();
            notifyDrawablesChanged();
        }
    }

    /**
     * Selects a result of the current list of results.
     */
    public final synchronized void selectResult(SearchResult result) {
        // null is allowed and clears the selection; any other result must already be in results.
        if (result != null && !results.contains(result)) {
            throw new IllegalArgumentException("Can't select a SearchResult that wasn't previously provided using SearchResultHighlighter#setSearchResults.");
        }
        if (this.selectedResult != result) {
            SearchResult oldResult = this.selectedResult;
            this.selectedResult = result;
            // Refresh highlights.
            if (oldResult != null && result != null) {
                // When the old and new selection share a page, only that page is refreshed;
                // otherwise both are, e.g. moving from page 2 to page 5 refreshes 2 and 5.
                if (oldResult.pageIndex == result.pageIndex) {
                    notifyDrawableChanged(result.pageIndex);
                } else {
                    notifyDrawableChanged(oldResult.pageIndex);
                    notifyDrawableChanged(result.pageIndex);
                }
            } else if (oldResult != null) {
                notifyDrawableChanged(oldResult.pageIndex);
            } else if (result != null) {
                notifyDrawableChanged(result.pageIndex);
            }
        }
    }

    @Override
    public final synchronized List collectDrawables(Document document, int pageIndex) {
        ArrayList drawables = new ArrayList(results.size());
        Iterator it1 = results.iterator();
        while (it1.hasNext()) {
            SearchResult result = (SearchResult) it1.next();

            if (result.pageIndex == pageIndex) {

                SearchResultHighlightDrawable drawable = (SearchResultHighlightDrawable) highlightCache.get(result);
                // A cached drawable whose outlined flag no longer matches the selection is
                // replaced. A newly selected result therefore gets a fresh drawable that pulses on
                // its first draw, and the previously selected one loses its stroke.
                if (drawable == null || drawable.outlined != (result == selectedResult)) {
                    drawable = new SearchResultHighlightDrawable(result, result == selectedResult ? true : false);
                    drawable.applyStyle(style, annotationSize);
                    drawables.add(drawable);
                    highlightCache.put(result, drawable);
                } else {
                    drawables.add((MatrixDrawable) highlightCache.get(result));
                }
            }
        }
        return drawables;

    }

}
