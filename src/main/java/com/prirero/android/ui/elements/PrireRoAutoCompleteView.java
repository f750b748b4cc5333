/*
 * Autocomplete text field that keeps the AppCompat base's filtering, text replacement and
 * drop-down behaviour unchanged.
 */
package com.prirero.android.ui.elements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Every override only delegates to AppCompatAutoCompleteTextView.
 */
public class PrireRoAutoCompleteView extends AppCompatAutoCompleteTextView {


    public PrireRoAutoCompleteView(Context context) {
        // The one-argument form passes null attributes, so no XML attributes are applied.
        super(context, null);
    }

    public PrireRoAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrireRoAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering(text, keyCode);
    }

    @Override
    public void replaceText(CharSequence text) {
        super.replaceText(text);
    }

    @Override
    public void showDropDown() {
        super.showDropDown();
    }
}
