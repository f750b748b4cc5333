/*
 * Wraps an AppCompatEditText so that setText(String) gives the full text to a PageSystem and shows
 * only the page text it returns. onDraw keeps LineUtils' newline data in step with the page's
 * lines. replaceTextKeepCursor is the path for swapping text: it reapplies the text and puts the
 * selection back inside the firstVisibleIndex to lastVisibleIndex range.
 */
package com.prirero.android.ui.views.FastRenderingEditText;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.i18n.AndroidUtils;

public class FastRenderingEditText extends AppCompatEditText {

    private PageSystem pageSystem;
    private LineUtils lineUtils;

    /**
     * Copies of the PageSystem starting line and the layout line count from the last LineUtils
     * update; onDraw compares the current values against them.
     */
    private int startingLine, lineCount;

    private int firstVisibleIndex, lastVisibleIndex;

    public FastRenderingEditText(Context context, AttributeSet attr) {
        super(context, attr);
        setupEditor();
    }

    private void setupEditor() {
        requestFocus();
        lineUtils = new LineUtils();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AndroidUtils.showKeyboard(getContext(), this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The newline array is rebuilt only when the line count or the page's starting line has
        // changed since the last draw, so frames where neither changed skip the scan of the whole
        // text string.
        if (pageSystem != null) {
            if (lineCount != this.getLineCount() || startingLine != pageSystem.getStartingLine()) {
                startingLine = pageSystem.getStartingLine();
                lineCount = this.getLineCount();
                lineUtils.updateHasNewLineArray(pageSystem.getStartingLine(), lineCount, getLayout(), getText().toString());
            }

        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }

    /**
     * Sets the given text, or re-applies the current text when null, and then restores the cursor,
     * keeping it within the visible range.
     */
    public void replaceTextKeepCursor(String text) {
        // Remember where the user was
        int selectionStart;
        int selectionEnd;
        // New text starts the selection at 0, while a null argument keeps the current selection
        // because the same text is put back.
        if (text != null) {
            selectionStart = 0;
            selectionEnd = 0;
        } else {
            selectionStart = getSelectionStart();
            selectionEnd = getSelectionEnd();
        }

        // Set new text to view
        setText(text != null ? text : getEditableText());

        // The setText call above gets a String-or-Editable expression, so it binds to the
        // inherited CharSequence overload, not setText(String), and no new PageSystem is made. A
        // caret outside the visible range falls back to firstVisibleIndex: with a range of 100 to
        // 400, a caret at 50 moves to 100 and one at 250 stays.
        int cursor = firstVisibleIndex;
        if (selectionStart >= firstVisibleIndex && selectionStart <= lastVisibleIndex) cursor = selectionStart;

        // Set cursor
        if (cursor > -1 && cursor <= length()) {
            if (selectionEnd != selectionStart) {
                setSelection(selectionStart, selectionEnd);
            } else {
                setSelection(cursor);
            }
        }
    }

    public void setText(String text) {
        pageSystem = new PageSystem(text);
        replaceTextKeepCursor(pageSystem.getCurrentPageText());
    }

}
