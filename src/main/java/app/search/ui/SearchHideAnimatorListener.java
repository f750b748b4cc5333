package app.search.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pspdfkit.internal.uf_2;

import text.StringTable;

public final class SearchHideAnimatorListener extends AnimatorListenerAdapter {
    public final com.pspdfkit.ui.search.d_2 searchView;

    public SearchHideAnimatorListener(com.pspdfkit.ui.search.d_2 searchView) {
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
        if (!searchView.e) {
            // 4 is View.INVISIBLE, so the view keeps its layout space.
            searchView.setVisibility(4);
            uf_2.c().a(StringTable.get(485)).a();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        searchView.I = true;
    }
}
