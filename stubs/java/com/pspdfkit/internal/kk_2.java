package com.pspdfkit.internal;

import com.jnj.prirero.events.R;
import com.pspdfkit.annotations.AnnotationType;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): what the inspectors know of annotation types: their titles, picker colours and whether they take notes. */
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

    /** The picker's colour for an annotation: the stand-in keeps no annotation colours, so each type's default. */
    public static int b(AnnotationType type) {
        return type == AnnotationType.HIGHLIGHT ? android.graphics.Color.YELLOW : android.graphics.Color.BLACK;
    }

    /** Whether an annotation can carry a note (a note, link or form widget cannot). */
    public static boolean n(AnnotationType type) {
        return type != AnnotationType.NOTE && type != AnnotationType.LINK && type != AnnotationType.WIDGET;
    }
}
