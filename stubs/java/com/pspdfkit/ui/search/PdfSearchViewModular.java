package com.pspdfkit.ui.search;

import android.content.Context;
import android.graphics.PointF;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import java.util.ArrayList;
import java.util.List;

import app.search.ui.SearchListener;
import app.share.SearchResult;

/** Stand-in for the PDF SDK (no registry here serves it): the search view, a query field over a list of
 * hits; e tells whether it is shown. Each query is looked for in the document's page text, ignoring case;
 * the listener hears of the search and each page's hits, and a tapped hit is selected. The stand-in reads
 * no glyph positions, so a hit has no rectangles.
 */
public class PdfSearchViewModular extends FrameLayout implements DocumentListener {
    public boolean e;

    private PdfDocument document;
    private SearchListener searchViewListener;
    private final EditText queryField;
    private final LinearLayout hitList;

    public PdfSearchViewModular(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        hitList = new LinearLayout(context);
        hitList.setOrientation(LinearLayout.VERTICAL);
        column.addView(queryField);
        column.addView(hitList);
        addView(column);
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable query) {
                search(query.toString().trim());
            }
        });
    }

    /**
     * In this stub the whole search runs at once on the calling thread each time the query text
     * changes, whereas the SDK's search view searches the document in the background and reports
     * hits as they arrive.
     */
    private void search(String query) {
        hitList.removeAllViews();
        if (searchViewListener == null) {
            return;
        }
        searchViewListener.onSearchCleared();
        if (query.isEmpty() || document == null) {
            return;
        }
        searchViewListener.onSearchStarted(query);
        for (int page = 0; page < document.getPageCount(); page++) {
            String text = document.getPageText(page);
            List<SearchResult> hits = new ArrayList<>();
            for (int at = 0; at + query.length() <= text.length(); at++) {
                if (text.regionMatches(true, at, query, 0, query.length())) {
                    SearchResult hit = new SearchResult(page, new SearchResult.TextBlock(text.substring(at, at + query.length()), new ArrayList<>()), null);
                    hits.add(hit);
                    int lineEnd = text.indexOf('\n', at);
                    TextView row = new TextView(getContext());
                    row.setText((page + 1) + ": " + text.substring(text.lastIndexOf('\n', at) + 1, lineEnd < 0 ? text.length() : lineEnd));
                    row.setOnClickListener(v -> searchViewListener.onSearchResultSelected(hit));
                    hitList.addView(row);
                }
            }
            if (!hits.isEmpty()) {
                searchViewListener.onMoreSearchResults(hits);
            }
        }
        searchViewListener.onSearchCompleted();
    }

    public void show() {
        e = true;
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        e = false;
        setVisibility(View.GONE);
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    /** The app's listener of the search's results and selection. */
    public void setSearchViewListener(SearchListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        this.document = document;
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {
    }

    @Override
    public void onDocumentSaveFailed(PdfDocument document, Throwable exception) {
    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument document) {
    }

    @Override
    public void onPageChanged(PdfDocument document, int pageIndex) {
    }

    @Override
    public boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }
}
