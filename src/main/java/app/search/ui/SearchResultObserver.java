/*
 * Receives the results of one search query in batches and forwards them to the search view. onNext
 * appends each batch to the view's n list and passes it to e and to the listener m. onComplete
 * notifies m, runs the uf_2 call chain with the query length and the total count, disposes itself
 * and calls g. onError sets n to null and calls h, so later batches and completion are ignored.
 */
package app.search.ui;

import com.pspdfkit.internal.uf_2;

import app.share.SearchResult;

import text.StringTable;

import java.util.List;

public final class SearchResultObserver extends io.reactivex.subscribers.a_2 {

    public final com.pspdfkit.ui.search.b_2 searchView;
    public final String query;

    public SearchResultObserver(com.pspdfkit.ui.search.b_2 searchView, String query) {
        this.searchView = searchView;
        this.query = query;
    }

    @Override
    public final void onComplete() {
        if (this.searchView.n == null) {
            return;
        }

        com.pspdfkit.ui.search.b_2 search = this.searchView;
        SearchListener searchListener = search.m;
        if (searchListener != null) {
            searchListener.onSearchCompleted();
        }

        // For a query of "abc" that found 7 results, this passes length 3 and count 7.
        uf_2.c().a(StringTable.get(422)).a("length", this.query.length()).a("count", this.searchView.n.size()).a();
        dispose();
        this.searchView.g();
    }

    @Override
    public final void onError(Throwable th) {
        this.searchView.n = null;
        this.searchView.h();
        SearchListener listener = this.searchView.m;
        if (listener != null) {
            listener.onSearchError(th);
        }
    }

    // list of results
    @Override
    public final void onNext(Object o) {
        // Each item is expected to be a list of SearchResult; the casts are unchecked.
        List searchResults = (List) o;

        if (this.searchView.n != null) {
            this.searchView.n.addAll(searchResults);
            this.searchView.e((List<SearchResult>) searchResults);

            SearchListener listener = this.searchView.m;
            if (listener != null) {
                listener.onMoreSearchResults((List<SearchResult>) searchResults);
            }
        }
    }
}
