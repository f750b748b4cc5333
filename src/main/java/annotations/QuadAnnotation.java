/*
 * Abstract base for annotations whose geometry is a list of quadrilaterals held by the native
 * wrapper; setRects turns axis-aligned rectangles into four-corner quads, getRects turns stored
 * quads back into rectangles, and replies are disabled.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.lf_2;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.rk_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Annotation that is based on a list of arbitrary quadrilateral, instead of only axis-aligned
 * ones.
 */
public abstract class QuadAnnotation extends Annotation {

    protected QuadAnnotation() {
        super(0);
    }

    QuadAnnotation(final int pageIndex) {
        super(pageIndex);
    }

    QuadAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);
    }

    @Override
    public final boolean supportsReplies() {
        return false;
    }

    /** @exclude */
    public final ArrayList<RectF> getRects() {
        // The quads come from the native wrapper on each call, not from the property store.
        List<rk_2> nativeQuads = this.nativeWrapper.getQuadrilaterals();

        ik_2.a((Object) nativeQuads, StringTable.get(5213));

        ArrayList<RectF> rects = new ArrayList<>(nativeQuads.size());

        for (rk_2 quad : nativeQuads) {
            ik_2.a(quad, "quad");

            // Left and right are derived from fields a, c, e, g and top and bottom from b, d, f,
            // h, matching the corner order that setRects writes.
            rects.add(new RectF(lf_2.b(quad.a, quad.c, quad.e, quad.g),
                                lf_2.a(new float[]{quad.b, quad.d, quad.f, quad.h}),
                                lf_2.a(new float[]{quad.a, quad.c, quad.e, quad.g}),
                                lf_2.b(quad.b, quad.d, quad.f, quad.h)));
        }

        return rects;
    }

    /** @exclude */
    public final void setRects(@NonNull List<RectF> rects) {
        ik_2.a(rects, "rects", "Annotation rectangles may not be null.");

        // Every element goes through ik_2.a before any quad is built or handed to the wrapper.
        for (RectF r : rects) {
            ik_2.a(r, "rects", "Annotation rectangles may not contain a null element");
        }

        ik_2.a((Object) rects, "rects");

        ArrayList<rk_2> quads = new ArrayList<>(rects.size());

        for (RectF r : rects) {
            ik_2.a(r, "rect");
            // Corners go in as top-left, top-right, bottom-left, bottom-right; for example,
            // RectF(10, 20, 30, 40) gives (10,20), (30,20), (10,40), (30,40).
            rk_2 quad = new rk_2(r.left, r.top,
                                 r.right, r.top,
                                 r.left, r.bottom,
                                 r.right, r.bottom);
            quads.add(quad);
        }

        this.nativeWrapper.setQuadrilaterals(quads);
    }
}
