/*
 * RxJava mapping function whose conversion is fixed by the kind given at construction. Kinds 0 to
 * 2 only cast and return the input, which lets AnnotationTargetAction flatten a list with kind 0.
 * Kinds 3 and 4 hand a bitmap to the image or typing signature canvas view, kind 5 hands an array
 * to PdfFragment.P, and every other kind sorts a list.
 */
package app.action;

import android.graphics.Bitmap;

import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.ob_2;
import com.pspdfkit.internal.ui.dialog.signatures.ImageElectronicSignatureCanvasView;
import com.pspdfkit.internal.ui.dialog.signatures.TypingElectronicSignatureCanvasView;
import com.pspdfkit.ui.PdfFragment;

import actionmenu.SortComparator;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public final class ValueConverter implements Function {
    // Selects which conversion apply() performs.
    public final int kind;

    public ValueConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        List sortedList;
        switch (kind) {
            case 0:
                return (List) o;
            case 1:
                return (ob_2) o;
            case 2:
                return (ld_2) o;
            case 3:
                Bitmap imageBitmap = (Bitmap) o;
                return ImageElectronicSignatureCanvasView.i(imageBitmap);
            case 4:
                Bitmap typedBitmap = (Bitmap) o;
                return TypingElectronicSignatureCanvasView.h(typedBitmap);
            case 5:
                Object[] values = (Object[]) o;
                return PdfFragment.P(values);
            default:
                sortedList = (List) o;
                // Sorts the caller's list in place and returns that same list, so the input must
                // be modifiable; an unmodifiable list makes Collections.sort throw
                // UnsupportedOperationException.
                Collections.sort(sortedList, new SortComparator(0));
                return sortedList;
        }
    }
}
