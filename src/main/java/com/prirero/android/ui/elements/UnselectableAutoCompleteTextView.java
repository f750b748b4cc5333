/*
 * Autocomplete field whose overrides turn calls that would change the text selection, or the
 * view's selected state, into no-ops.
 */
package com.prirero.android.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class UnselectableAutoCompleteTextView extends AutoCompleteTextView {

    public UnselectableAutoCompleteTextView(Context context) {
        super(context);
    }

    public UnselectableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnselectableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty bodies skip the base behaviour entirely, whoever calls them.
     */
    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public void selectAll() {

    }

    @Override
    public void extendSelection(int index) {

    }

    @Override
    public void setSelection(int start, int stop) {

    }

    @Override
    public void setSelection(int index) {

    }
}
