package com.pspdfkit.configuration;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): the builder of a {@link PdfConfiguration}. The
 * app sets its fields directly; q, E and H are flags it sets whose meaning it does not show.
 */
public final class a_2 {
    public PageScrollDirection a = PageScrollDirection.HORIZONTAL;
    public PageFitMode b = PageFitMode.FIT_TO_SCREEN;
    public PageLayoutMode d = PageLayoutMode.AUTO;
    public boolean q;
    public boolean E = true;
    public boolean H = true;
    public List<AnnotationType> w = new ArrayList<>();

    public PdfConfiguration a() {
        return new PdfConfiguration(a, b, d, w, q, E, H, true, true);
    }
}
