/*
 * Routes clicks for a highlighted question view. Kind 0 calls onRootClick and every other value
 * calls onExpandClick, each with the bound view and the clicked view.
 */
package com.prirero.android.ui.layouts;

import android.view.View;

public final class HighlightedQuestionClickListener implements View.OnClickListener {
    public final int kind;
    public final HighlightedQuestionView questionView;

    public HighlightedQuestionClickListener(HighlightedQuestionView view, int kind) {
        this.kind = kind;
        this.questionView = view;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        HighlightedQuestionView questionView = this.questionView;
        // Only 0 is special: 1, 2 and -1 all end up as an expand click.
        switch (kind) {
            case 0:
                HighlightedQuestionView.onRootClick(questionView, view);
                return;
            default:
                HighlightedQuestionView.onExpandClick(questionView, view);
                return;
        }
    }
}
