/*
 * Forwards an AdapterView item click to HintEditTextBlockCreator.onSuggestionItemClicked, together
 * with the creator and the construction-time id and index; that method alone decides what the
 * click does.
 */
package com.prirero.android.models.block.common;

import android.view.View;
import android.widget.AdapterView;

public final class HintEditTextItemClickListener implements AdapterView.OnItemClickListener {
    public final int lambdaId;
    public final HintEditTextBlockCreator creator;
    /**
     * Captured at construction and passed unchanged on every click, separately from the clicked
     * position i.
     */
    public final int index;

    public HintEditTextItemClickListener(HintEditTextBlockCreator hintEditTextBlockCreator, int lambdaId, int index) {
        this.lambdaId = lambdaId;
        this.creator = hintEditTextBlockCreator;
        this.index = index;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        HintEditTextBlockCreator.onSuggestionItemClicked(this.lambdaId, this.creator, this.index, adapterView, view, i, j);
    }
}
