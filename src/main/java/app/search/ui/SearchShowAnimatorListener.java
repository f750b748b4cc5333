package app.search.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pspdfkit.internal.ce_2;
import com.pspdfkit.internal.uf_2;

import text.StringTable;

public final class SearchShowAnimatorListener extends AnimatorListenerAdapter {
    public final com.pspdfkit.ui.search.d_2 searchView;

    public SearchShowAnimatorListener(com.pspdfkit.ui.search.d_2 searchView) {
        super();
        this.searchView = searchView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        searchView.I = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        searchView.I = false;
        if (searchView.e) {
            // Clearing the listener stops later animate() calls on this view from reporting to
            // this listener.
            searchView.animate().setListener(null);
            if (searchView.d.getText().length() == 0) {
                searchView.d.requestFocus();
                ce_2.a(searchView.d, 0, null);
            } else if ((searchView.q.getAdapter() == null || searchView.q.getAdapter().isEmpty()) && searchView.d.getText().length() >= searchView.getStartSearchChars()) {
                searchView.clearSearch();
                searchView.j(searchView.d.getText().toString());
            }
            uf_2.c().a(StringTable.get(479)).a("search_type", "SEARCH_MODULAR").a();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        searchView.I = true;
    }
}
