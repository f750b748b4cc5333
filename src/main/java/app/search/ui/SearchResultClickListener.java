/*
 * Handles taps and scroll changes on a search view's result list. A tap takes the result at that
 * position from q's adapter and reports it to the listener m if one is set. It then runs the uf_2
 * call chain with the result's page index and list position, and hides the search view. Any scroll
 * state other than idle calls c() on the view.
 */
package app.search.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.share.SearchResult;

import com.pspdfkit.internal.uf_2;

import text.StringTable;

public final class SearchResultClickListener implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    public final com.pspdfkit.ui.search.d_2 searchView;

    public SearchResultClickListener(com.pspdfkit.ui.search.d_2 searchView) {
        this.searchView = searchView;
    }


    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        com.pspdfkit.ui.search.d_2 search = this.searchView;

        // Without an adapter there is no item to look up, so the tap is ignored.
        if (search.q.getAdapter() == null) {
            return;
        }

        SearchResult item = (SearchResult) search.q.getAdapter().getItem(position);
        SearchListener searchViewListener = search.m;
        if (searchViewListener != null) {
            searchViewListener.onSearchResultSelected(item);
        }
        uf_2.c().a(StringTable.get(484)).a("page_index", item.pageIndex).a("sort", String.valueOf(position)).a();

        search.hide();
    }


    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 0 is SCROLL_STATE_IDLE, so both touch scrolling and flinging trigger c().
        if (scrollState != 0) {
            searchView.c();
        }
    }
}
