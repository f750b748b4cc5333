package com.prirero.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that clears its focus when the back key is pressed
 * while the keyboard is shown.
 */
public class EditTextAjustPanFix extends AppCompatEditText {

    public EditTextAjustPanFix(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextAjustPanFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextAjustPanFix(Context context) {
        super(context, null);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Every back key event clears the focus, and is still passed to super so the keyboard
        // closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
