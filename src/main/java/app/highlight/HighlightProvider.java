/*
 * Supplies the currently set animated link highlight to page rendering; collectDrawables returns
 * it only for the page its annotation is on. highlight is assigned from outside and may be null.
 */
package app.highlight;

import android.content.Context;

import annotation.drawables.DrawableCollection;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.te_2;

import document.Document;

import text.StringTable;

import java.util.Collections;
import java.util.List;

public final class HighlightProvider extends DrawableCollection {

    public final te_2 annotationRenderer;
    public AnimatedHighlightDrawable highlight;

    public HighlightProvider(Context context) {
        ik_2.a(context, StringTable.get(702));
        this.annotationRenderer = new te_2(context);
    }

    @Override
    public final List collectDrawables(Document document, int pageIndex) {
        AnimatedHighlightDrawable highlightDrawable = highlight;
        // A null highlight or a page mismatch gives an immutable empty list; otherwise the result
        // is a one-element immutable list.
        return (highlightDrawable == null || highlightDrawable.annotation.getPageIndex() != pageIndex) ? Collections.emptyList() : Collections.singletonList(highlight);
    }

}
