package com.pspdfkit.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Stand-in for the PDF SDK (no registry here serves it): a field for a whole number followed by its unit (e.g. "12 pt"). */
public class UnitSelectionEditText extends EditText {
    public UnitSelectionEditText(Context context) {
        super(context);
    }

    public UnitSelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number typed, without its unit; 0 when there is none. */
    public int getValue() {
        String digits = String.valueOf(getText()).replaceAll("[^0-9-]", "");
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
