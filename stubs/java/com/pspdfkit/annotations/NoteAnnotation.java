package com.pspdfkit.annotations;

import android.graphics.RectF;

/** Stand-in for the PDF SDK (no registry here serves it): a note (text) annotation with its icon name. */
public class NoteAnnotation extends Annotation {
    public NoteAnnotation(int pageIndex, RectF boundingBox, String contents, String iconName) {
        super(pageIndex);
        setBoundingBox(boundingBox);
        setContents(contents);
        c.a(4000, iconName);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.NOTE;
    }
}
