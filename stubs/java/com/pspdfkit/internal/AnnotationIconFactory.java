package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Stand-in for the PDF SDK (no registry here serves it): the colour picker's icon, a dot of the current colour ringed in the icon colour. */
public final class AnnotationIconFactory {
    private AnnotationIconFactory() {
    }

    public static Drawable createIcon(Context context, int iconColor, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(color);
        icon.setStroke(Math.round(2 * density), iconColor);
        int size = Math.round(24 * density);
        icon.setSize(size, size);
        return icon;
    }
}
