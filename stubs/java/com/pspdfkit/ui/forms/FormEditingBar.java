package com.pspdfkit.ui.forms;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pspdfkit.internal.ve_2;

import forms.EditingBarListener;

/** Stand-in for the PDF SDK (no registry here serves it): the bar shown while a form field is edited. Its
 * listeners (o) hear when it is prepared, shown and removed; b is the bar's content, which slides in; q is the
 * screen orientation that was requested before the bar locked it (see qb_2), or null.
 */
public class FormEditingBar extends FrameLayout {
    public final ve_2<EditingBarListener> o = new ve_2<>();
    public final LinearLayout b;
    public Integer q;

    public FormEditingBar(Context context) {
        super(context);
        b = new LinearLayout(context);
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

}
