package com.pspdfkit.internal.views.forms;

import android.content.Context;
import android.widget.EditText;

/** Stand-in for the PDF SDK (no registry here serves it): the field that edits a form's text over the page.
 * The stand-in draws its text at one size, so every text is measured at the field's text size.
 */
public class EmptyBlock extends EditText {
    public EmptyBlock(Context context) {
        super(context);
    }

    /** The text size the given text is drawn at in this field. */
    public float calculateTextSize(String text) {
        return getTextSize();
    }
}
