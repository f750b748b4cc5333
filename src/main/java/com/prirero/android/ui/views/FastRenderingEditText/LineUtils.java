package com.prirero.android.ui.views.FastRenderingEditText;

import android.text.Layout;

/**
 * Per displayed line of the edit text: whether it ends a real line of the text (a newline or the
 * end), as opposed to a soft wrap.
 */
public class LineUtils {

    private boolean[] hasNewLineArray = new boolean[0];

    public void updateHasNewLineArray(int startingLine, int lineCount, Layout layout, String text) {
        hasNewLineArray = new boolean[lineCount];
        if (layout == null) return;
        for (int i = 0; i < lineCount; i++) {
            int end = layout.getLineEnd(i);
            hasNewLineArray[i] = end >= text.length() || text.charAt(end - 1) == '\n';
        }
    }
}
