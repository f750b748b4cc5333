package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the icon of the undo/redo group, the undo and redo icons side by side; a disabled one
 * is drawn faded.
 */
public class UndoRedoButtons extends LayerDrawable {
    private static final int ENABLED_ALPHA = 255;
    private static final int DISABLED_ALPHA = 97;

    public UndoRedoButtons(Context context, boolean undoAllowed, boolean redoAllowed, int undoIconRes, int redoIconRes) {
        super(new Drawable[] {
                icon(context, undoAllowed ? undoIconRes : 0),
                icon(context, redoAllowed ? redoIconRes : 0)
        });
        int width = getDrawable(0).getIntrinsicWidth();
        setLayerInset(1, Math.max(width, 0), 0, 0, 0);
    }

    private static Drawable icon(Context context, int iconRes) {
        Drawable drawable = iconRes != 0 ? AppCompatResources.getDrawable(context, iconRes) : null;
        return drawable != null ? drawable.mutate() : new ColorDrawable(0);
    }

    public void setUndoEnabled(boolean enabled) {
        getDrawable(0).setAlpha(enabled ? ENABLED_ALPHA : DISABLED_ALPHA);
    }

    public void setRedoEnabled(boolean enabled) {
        getDrawable(1).setAlpha(enabled ? ENABLED_ALPHA : DISABLED_ALPHA);
    }
}
