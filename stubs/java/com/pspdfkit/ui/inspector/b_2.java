package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.touch.UnsupportedBlock;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the property inspector, a titled list of property views. h holds the extra views drawn
 * over it (d is the view they are drawn on).
 */
public class b_2 extends PropertyInspector {
    public final ArrayList<View> h = new ArrayList<>();
    public final LinearLayout d;
    private final TextView title;
    private final List<UnsupportedBlock> inspectorViews = new ArrayList<>();
    private boolean cancelOnTouchOutside;

    public b_2(Context context) {
        super(context);
        d = new LinearLayout(context);
        d.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        d.addView(title);
        addView(d);
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public boolean isCancelOnTouchOutside() {
        return cancelOnTouchOutside;
    }

    /** Removes every property view. */
    public void f() {
        for (UnsupportedBlock view : inspectorViews) {
            d.removeView(view.getView());
        }
        inspectorViews.clear();
    }

    /** Shows these property views in place of the current ones. */
    public void g(List<UnsupportedBlock> views, boolean animate) {
        f();
        for (UnsupportedBlock view : views) {
            inspectorViews.add(view);
            d.addView(view.getView());
        }
    }

    public void setTitle(int titleRes) {
        title.setText(titleRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
