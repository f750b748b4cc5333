package com.pspdfkit.internal;

import com.jnj.prirero.events.R;
import com.pspdfkit.annotations.AnnotationType;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): what the inspectors know of annotation types: their titles. */
public final class kk_2 {
    /** The annotation types the inspectors have titles for. */
    public static final List<AnnotationType> a_4 = Arrays.asList(AnnotationType.HIGHLIGHT, AnnotationType.NOTE);

    private kk_2() {
    }

    /** The title of an annotation type's inspector. */
    public static int a(AnnotationType type) {
        if (type == AnnotationType.HIGHLIGHT) {
            return R.string.pspdf__edit_menu_highlight;
        }
        if (type == AnnotationType.NOTE) {
            return R.string.pspdf__edit_menu_note;
        }
        return R.string.pspdf__edit;
    }
}
