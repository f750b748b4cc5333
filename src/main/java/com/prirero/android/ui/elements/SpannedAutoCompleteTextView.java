package com.prirero.android.ui.elements;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Autocomplete field that keeps each picked completion as a highlighted span followed by a space.
 * Only the text typed after the spans is filtered.
 */
public class SpannedAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Offset where typed text starts: each span's length plus 1 for its trailing space.
     */
    int startOfText = 0;

    List<SpannableInfo> spannableInfos = new ArrayList<SpannableInfo>();

    TextWatcher textWatcher;

    boolean isInitialized = false;


    public SpannedAutoCompleteTextView(Context context) {
        super(context);
    }

    public SpannedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds the field from the spans alone; s is not appended.
     */
    private void displaySpannables(CharSequence s) {

        setText(StringTable.get(398));

        // Iterate over all the spannables and append them in sequence.
        for (SpannableInfo spannableInfo : spannableInfos) {

            append(spannableInfo.spannable);

            // Spans do not have enough information to be restored inside text, space must be added before adding text...
            append(" ");
        }
    }



    /**
     * Same as displaySpannables but ends with s, so typed text stays after the spans.
     */
    private void displaySpannablesAndText(CharSequence s) {

        setText("");

        // Display all spannables in sequence.
        for (SpannableInfo spannableInfo : spannableInfos) {

            append(spannableInfo.spannable);

            // Spannables do not have enough information to be part of text, space must be added between spans and...
            append(" ");
        }

        // Text from sequence not belonging to any spannable.
        append(s);
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode) {

        // The upper bound keeps subSequence from throwing once the text is shorter than the
        // offset. In that case the full text is filtered.
        if (startOfText > 0 && startOfText <= text.length()) {
            text = text.subSequence(startOfText, text.length());
        }

        super.performFiltering(text, keyCode);
    }

    @Override
    public void replaceText(CharSequence settlement) {

        // The span covers the whole completion and is excluded at both ends, so text typed next to
        // it is not highlighted.
        BackgroundColorSpan bgcSpan = new BackgroundColorSpan(Color.parseColor("#70a8d4"));
        SpannableString spannableString = new SpannableString(settlement);
        spannableString.setSpan(bgcSpan, 0, settlement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Spans only accumulate here; each later completion is appended after the earlier ones.
        spannableInfos.add(new SpannableInfo(spannableString));

        // Redisplay the text with all spans.
        displaySpannables(settlement);

        // Update start of text for the next performFiltering. Space is appended after a span.
        setStartOfText();
    }

    public class SpannableInfo {

        public int start;
        public int end;
        public Spannable spannable;

        public SpannableInfo(Spannable spannable) {
            this.spannable = spannable;
        }
    }


    /**
     * Sums over all spans. Example: spans "ab" and "cde" give 3 + 4 = 7.
     */
    public void setStartOfText() {
        startOfText = 0;
        for (SpannableInfo spannableInfo : spannableInfos) {

            startOfText += spannableInfo.spannable.length() + 1;
        }
    }
}
